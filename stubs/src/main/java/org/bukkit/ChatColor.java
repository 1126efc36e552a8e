// Bukkit stand-in.
package org.bukkit;

/**
 * Plain strings here; Bukkit's ChatColor is an enum.
 */
public interface ChatColor {
    String DARK_AQUA = "\u00a73", GRAY = "\u00a77", DARK_GRAY = "\u00a78", GREEN = "\u00a7a", RED = "\u00a7c", YELLOW = "\u00a7e";
}
