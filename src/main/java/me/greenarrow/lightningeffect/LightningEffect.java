/*
 * Gives players a repeating cosmetic lightning strike at their eye location. It starts
 * automatically on join for opped holders of the auto permission, or through /lightningeffect on,
 * and stops on quit or through /lightningeffect off. onEnable makes the plugin its own listener
 * and command executor and registers the permission. Every start goes through onLightningEffect,
 * which schedules the task and records its id in taskIds. Every stop cancels the id found there
 * under the player's name.
 */
package me.greenarrow.lightningeffect;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class LightningEffect extends JavaPlugin implements Listener {

    /**
     * Each player's lightning task id, by the player's name.
     */
    private Map<String, Integer> taskIds = new HashMap<>();

    /**
     * Gray brackets around the plugin name in dark aqua, put in front of every message the plugin
     * sends except the console-only refusal.
     */
    private String prefix = ChatColor.GRAY + "[" + ChatColor.DARK_AQUA + getDescription().getName() + ChatColor.GRAY + "] ";

    @Override
    public void onEnable() {
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getServer().getPluginManager().addPermission(new Permissions().auto);

        Bukkit.getServer().getPluginCommand("lightningeffect").setExecutor(this);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onDisable() {

    }

    public void onLightningEffect(final Player player) {
        // Storing the new id overwrites any earlier one for the same name, so an older task still
        // running would no longer be reachable through taskIds.
        taskIds.put(player.getName(), Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                player.getWorld().strikeLightningEffect(player.getEyeLocation());
            }
        }, 20, 30));
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Both the permission and operator status are required.
        if (event.getPlayer().hasPermission(new Permissions().auto) && event.getPlayer().isOp()) {
            onLightningEffect(event.getPlayer());

            event.getPlayer().sendMessage(prefix + ChatColor.GREEN + "Lightning effect enabled.");
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerQuit(PlayerQuitEvent event) {
        // A player with no recorded task falls back to id 0, because unboxing a null Integer into
        // cancelTask's int parameter would throw.
        Bukkit.getServer().getScheduler().cancelTask(taskIds.getOrDefault(event.getPlayer().getName(), 0));

        if (event.getPlayer().hasPermission(new Permissions().auto) && event.getPlayer().isOp()) {
            Bukkit.getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + "Lightning effect to " + ChatColor.YELLOW + event.getPlayer().getName() + " " + ChatColor.RED + "disabled.");
        }
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String commandLabel, String[] args) {
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;

            if (command.getName().equalsIgnoreCase("lightningeffect")) {
                if (args.length == 0) {
                    player.sendMessage(prefix + ChatColor.DARK_GRAY + "+--------------------------------------------------------------+");
                    player.sendMessage(prefix + ChatColor.DARK_GRAY + "| " + ChatColor.YELLOW + "Usage: /lightningeffect on - " + ChatColor.GREEN + "To use lightning effect on yourself.  " + ChatColor.DARK_GRAY + "|");
                    player.sendMessage(prefix + ChatColor.DARK_GRAY + "| " + ChatColor.YELLOW + "Usage: /lightningeffect off - " + ChatColor.RED + "To turn off the lightning effect.     " + ChatColor.DARK_GRAY + "|");
                    player.sendMessage(prefix + ChatColor.DARK_GRAY + "+--------------------------------------------------------------+");

                    return true;
                } else if (args.length == 1 && args[0].equalsIgnoreCase("on")) {
                    // Cancelling first keeps a repeated "on" from stacking a second task on top of
                    // the one whose id is about to be overwritten.
                    Bukkit.getServer().getScheduler().cancelTask(taskIds.getOrDefault(player.getName(), 0));

                    onLightningEffect(player);

                    player.sendMessage(prefix + ChatColor.GREEN + "Lightning effect enabled.");

                    return true;
                } else if (args.length == 1 && args[0].equalsIgnoreCase("off")) {
                    Bukkit.getServer().getScheduler().cancelTask(taskIds.getOrDefault(player.getName(), 0));

                    player.sendMessage(prefix + ChatColor.RED + "Lightning effect disabled.");

                    return true;
                }
            }

            // Returning false for other arguments lets Bukkit show the command's usage text.
            return false;
        } else {
            Bukkit.getServer().getConsoleSender().sendMessage("[" + getDescription().getName() + "] " + ChatColor.RED + "This command cannot be used from the console.");

            // Returning true suppresses the usage text, since the refusal has already been sent.
            return true;
        }
    }
}
