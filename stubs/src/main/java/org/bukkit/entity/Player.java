// Bukkit stand-in; as in Bukkit, unset permissions go to operators.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class Player extends CommandSender {
    private final String name;
    private final boolean op;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }
    public boolean isOp() { return op; }
    public boolean hasPermission(Permission permission) { return op; }
    public Bukkit getWorld() { return Bukkit.getServer(); }
    /**
     * A label string here; Bukkit returns a Location.
     */
    public String getEyeLocation() { return name + "'s eyes"; }

    @Override
    public void sendMessage(String message) { super.sendMessage("[" + name + "] " + message); }
}
