// Stand-in for the Bukkit server API: a boss.
package org.bukkit.entity;

public class Boss extends LivingEntity {
}
