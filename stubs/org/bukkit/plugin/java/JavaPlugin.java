// Stand-in for the Bukkit server API: the plug-in's base class, created and enabled by the stand-in server from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    private final Server server = Bukkit.getServer();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return (String) server.description.get("name");
    }

    public File getDataFolder() {
        return new File(server.pluginsFolder, getName());
    }

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    /**
     * A new object per call; Bukkit returns one loaded description.
     */
    public PluginDescriptionFile getDescription() {
        return new PluginDescriptionFile();
    }

    public class PluginDescriptionFile {

        public String getVersion() {
            return String.valueOf(server.description.get("version"));
        }
    }
}
