// Stand-in for the Bukkit server API: static access to the one running stand-in server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Only an exact name, in any case, finds a player here; Bukkit's getPlayer also matches a name
     * prefix.
     */
    public static Player getPlayer(String name) {
        Player player = server.players.get(name.toLowerCase());
        return player != null && player.isOnline() ? player : null;
    }

    public static Player getPlayer(UUID uuid) {
        return getOfflinePlayer(uuid) instanceof Player player && player.isOnline() ? player : null;
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        for (Player player : server.players.values()) {
            if (player.getUniqueId().equals(uuid)) {
                return player;
            }
        }
        return () -> false;
    }

    public static boolean addRecipe(ShapedRecipe recipe) {
        return server.recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    public static boolean removeRecipe(NamespacedKey key) {
        return server.recipes.remove(key) != null;
    }
}
