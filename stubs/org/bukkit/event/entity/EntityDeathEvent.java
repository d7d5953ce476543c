// Stand-in for the Bukkit server API: a living entity died, leaving drops.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent {
    private final LivingEntity entity;
    private final List<ItemStack> drops = new ArrayList<>();

    public EntityDeathEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
