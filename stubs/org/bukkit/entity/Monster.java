// Stand-in for the Bukkit server API: a monster.
package org.bukkit.entity;

public class Monster extends LivingEntity {
}
