// Bukkit stand-in.
package org.bukkit.permissions;

public class Permission {
    /**
     * Bukkit exposes this through getName().
     */
    public final String name;

    public Permission(String name) { this.name = name; }
}
