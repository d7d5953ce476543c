// Stand-in for the Bukkit server API: a human entity, the kind that views an inventory.
package org.bukkit.entity;

public class HumanEntity extends LivingEntity {
}
