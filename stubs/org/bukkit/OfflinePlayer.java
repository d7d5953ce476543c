// Stand-in for the Bukkit server API: a player known by UUID, online or not.
package org.bukkit;

public interface OfflinePlayer {

    boolean isOnline();
}
