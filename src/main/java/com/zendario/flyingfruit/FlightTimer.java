/*
 * Keeps each player's remaining flight seconds by UUID and grants or revokes flight as that
 * balance changes. addSeconds adds a fruit's time, caps it and turns flight on. A repeating task
 * started in the constructor takes one second from each online player's balance, optionally shows
 * it on the action bar, and ends flight when it runs out. The map is the state handed to the
 * saver, so balances persist across restarts.
 */
package com.zendario.flyingfruit;

import com.zendario.flyingfruit.state.SaveableState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class FlightTimer implements SaveableState {
    private final FlyingFruit plugin;
    /**
     * Only positive balances are stored, because removeSecond deletes an entry rather than keeping
     * zero; canFly relies on that by checking only whether the key is present.
     */
    private HashMap<UUID, Integer> flightTimers;

    public FlightTimer(FlyingFruit plugin) {
        this.plugin = plugin;
        flightTimers = new HashMap<>();
        startFlightTimer();
    }

    public boolean canFly(Player player) {
        return flightTimers.containsKey(player.getUniqueId());
    }

    /**
     * Runs at once and then every 20 ticks; offline players are skipped, so they keep their time
     * until they return.
     */
    private void startFlightTimer() {
        new BukkitRunnable() {
            @Override
            public void run() {
                // Iterate over a copy, since removeSecond may remove expired timers
                for (UUID uuid : new ArrayList<>(flightTimers.keySet())) {
                    if (Bukkit.getOfflinePlayer(uuid).isOnline()) {
                        if (plugin.getConfiguration().showTimerActionBar) {
                            // & becomes the section sign so configured colour codes render, and
                            // %time% shows the balance before this tick's decrement, e.g. 65 shows
                            // as 1:05.
                            BaseComponent[] flightTimerTextComponent = TextComponent.fromLegacyText(plugin.getConfiguration().timerActionBarText.replaceAll("&", "§").replaceAll("%time%", FruitItem.getTimeString(flightTimers.get(uuid))));
                            Bukkit.getPlayer(uuid).spigot().sendMessage(ChatMessageType.ACTION_BAR, flightTimerTextComponent);
                        }
                        if (removeSecond(uuid)) {
                            stopFlying(Bukkit.getPlayer(uuid));
                        }

                    }

                }
            }
        }.runTaskTimer(plugin, 0, 20);
    }

    private void startFlying(Player player) {
        player.setAllowFlight(true);
        player.setFlying(true);
    }

    public void clearTimer(Player player) {
        flightTimers.remove(player.getUniqueId());
        stopFlying(player);
    }

    private void stopFlying(Player player) {
        // Creative and spectator players are left alone so their game mode's own flight is kept.
        if (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE) {
            player.setFlying(false);
            player.setAllowFlight(false);
        }
    }


    /**
     * A balance of 1 drops to 0, the entry is removed and true is returned; a missing entry also
     * reports expired.
     */
    private boolean removeSecond(UUID uuid) {
        if (!flightTimers.containsKey(uuid)) {
            return true;
        }
        int flightRemaining = flightTimers.get(uuid);
        flightRemaining--;
        if (flightRemaining <= 0) {
            flightTimers.remove(uuid);
            return true;
        }
        flightTimers.put(uuid, flightRemaining);
        return false;
    }

    public void addSeconds(Player player, int flightSeconds) {
        int totalSeconds = flightSeconds;
        if (flightTimers.containsKey(player.getUniqueId())) {
            totalSeconds += flightTimers.get(player.getUniqueId());
        }
        // With 50 seconds left, a 30-second fruit under a maxFlightTimer of 60 leaves 60, not 80.
        flightTimers.put(player.getUniqueId(), Math.min(totalSeconds, plugin.getConfiguration().maxFlightTimer));
        startFlying(player);
    }

    @Override
    public String getFileName() {
        return "flightTimer";
    }

    @Override
    public Object getState() {
        return flightTimers;
    }

    @Override
    public void setState(Object o) {
        flightTimers = (HashMap<UUID, Integer>) o;
    }
}
