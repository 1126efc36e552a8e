// Bukkit stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    public String name, usage;
    public JavaPlugin executor;

    public String getName() { return name; }
    /**
     * Bukkit's setExecutor takes any CommandExecutor.
     */
    public void setExecutor(JavaPlugin executor) { this.executor = executor; }
}
