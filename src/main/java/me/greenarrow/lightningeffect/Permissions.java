/*
 * Holds the lightningeffect.auto permission that gates automatic lightning on join.
 */
package me.greenarrow.lightningeffect;

import org.bukkit.permissions.Permission;

public class Permissions {

    public Permission auto = new Permission("lightningeffect.auto");
}
