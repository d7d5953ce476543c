// Stand-in for the Bukkit server API: a player, with a UUID derived from the name as on an offline-mode server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    public boolean online;
    public final Set<String> permissions = new HashSet<>();

    public Player(String name) {
        this.name = name;
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        flying &= allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    /**
     * Only names added by the perm console line count; Bukkit also grants permissions to ops and
     * by plugin.yml defaults.
     */
    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Empty here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class PlayerInventory extends ArrayList<ItemStack> {

        /**
         * Appends each stack unmerged and returns nothing; Bukkit merges into matching stacks and
         * returns what did not fit.
         */
        public void addItem(ItemStack... items) {
            addAll(Arrays.asList(items));
        }
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            Bukkit.getServer().print("[" + name + " " + position.name().toLowerCase() + "] " + BaseComponent.toPlainText(components));
        }
    }
}
