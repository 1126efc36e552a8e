// Bukkit stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
    public Bukkit getDescription() { return Bukkit.getServer(); }

    /**
     * Abstract here; Bukkit supplies empty default bodies.
     */
    public abstract void onLoad();
    public abstract void onEnable();
    public abstract void onDisable();
    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
