// Stand-in for the Bukkit server API: a living entity, which a player may kill.
package org.bukkit.entity;

public class LivingEntity {
    private Player killer;

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
