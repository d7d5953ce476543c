/*
 * Connects game events to the flight timer and the fruit item. Eating a marked fruit adds its
 * stored seconds, joining restores flight for players who still have a balance, and dying can
 * clear the balance when configured. Boss and monster deaths may drop fruit by chance. During
 * crafting, fruit cannot be used as an ingredient, and a crafted fruit carries the crafter's
 * permission-based time.
 */
package com.zendario.flyingfruit;

import com.zendario.flyingfruit.config.Configuration;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Boss;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class FruitListener implements Listener {
    private FlyingFruit plugin;

    public FruitListener(FlyingFruit plugin) {
        this.plugin = plugin;
        // Registering in the constructor means creating the listener is all the plugin has to do.
        this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        if (plugin.getConfiguration().loseTimeOnDeath ) {
            plugin.getFlightTimer().clearTimer(event.getEntity());
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Flight is reapplied on join because the balance is kept while the player is offline.
        if (plugin.getFlightTimer().canFly(event.getPlayer())) {
            event.getPlayer().setAllowFlight(true);
            event.getPlayer().setFlying(true);
        }
    }

    @EventHandler
    public void onKill(EntityDeathEvent event) {
        Configuration config = plugin.getConfiguration();
        boolean playerKill = event.getEntity().getKiller() != null && event.getEntity().getKiller() instanceof Player;
        // The Boss test runs before Monster, so an entity matching both uses the boss settings.
        if (event.getEntity() instanceof Boss) {
            // When drops are limited to player kills, other deaths return before any roll.
            if (config.bossDropPlayerOnly && !playerKill) {
                    return;
            }
            if (config.bossDrop) {
                // nextInt(100) yields 0 to 99, so a bossDropPercent of 25 succeeds on 25 of the
                // 100 values.
                if (new Random().nextInt(100) < config.bossDropPercent) {
                    if (playerKill) {
                        // Player kills get the killer's permission-based time; other kills get the
                        // default.
                        event.getDrops().add(plugin.getFruitItem().getFlyingFruit(config.bossDropCount, getPermissedFlightTime(event.getEntity().getKiller())));
                    } else {
                        event.getDrops().add(plugin.getFruitItem().getFlyingFruit(config.bossDropCount, plugin.getConfiguration().defaultFlightTimeSeconds));
                    }
                }
            }
        } else if (event.getEntity() instanceof Monster) {
            if (config.monsterDropPlayerOnly && !playerKill) {
                return;
            }
            if (config.monsterDrop) {
                if (new Random().nextInt(100) < config.monsterDropPercent) {
                    if (playerKill) {
                        event.getDrops().add(plugin.getFruitItem().getFlyingFruit(config.monsterDropCount, getPermissedFlightTime(event.getEntity().getKiller())));
                    } else {
                        event.getDrops().add(plugin.getFruitItem().getFlyingFruit(config.monsterDropCount, plugin.getConfiguration().defaultFlightTimeSeconds));
                    }
                }
            }

        }
    }

    /**
     * Counts down from maximumPermissedFlightTime and returns the first i whose
     * flyingfruit.flightTime.i permission the player holds, so the highest one wins. With a
     * maximum of 600 and permissions for 120 and 300, the result is 300; with none, it is the
     * default.
     */
    private int getPermissedFlightTime(Player player) {
        int flightTime = 0;
        for (int i = plugin.getConfiguration().maximumPermissedFlightTime; i > 0; i--) {
            if (player.hasPermission("flyingfruit.flightTime." + i)) {
                flightTime = i;
                break;
            }
        }
        return flightTime == 0 ? plugin.getConfiguration().defaultFlightTimeSeconds : flightTime;
    }

    @EventHandler
    public void onEat(PlayerItemConsumeEvent event) {
        if (plugin.getFruitItem().isFlyingFruit(event.getItem())) {
            int flightSeconds = plugin.getFruitItem().getFlightSeconds(event.getItem());
            plugin.getFlightTimer().addSeconds(event.getPlayer(), flightSeconds);
        }
    }

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        for (ItemStack is : event.getInventory().getMatrix()) {
            // Any fruit in the grid blanks the result, so fruit cannot be crafted into anything.
            if (is !=null && plugin.getFruitItem().isFlyingFruit(is)) {
                event.getInventory().setResult(new ItemStack(Material.AIR));
                return;
            }
        }
        // The registered recipe yields a fruit with the default time; this replaces it with one
        // carrying the crafting player's permitted seconds.
        if (event.getRecipe() != null && plugin.getFruitItem().isFlyingFruit(event.getRecipe().getResult())) {
            if (event.getView().getPlayer() instanceof Player player) {
                event.getInventory().setResult(plugin.getFruitItem().getFlyingFruit(1, getPermissedFlightTime(player)));
            }
        }
    }


}
