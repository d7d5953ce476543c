/*
 * Plugin entry point that builds the shared components on enable, restores saved flight balances,
 * and saves them again on disable; the other classes reach the configuration, fruit item and
 * flight timer through its getters.
 */
package com.zendario.flyingfruit;

import com.zendario.flyingfruit.commands.FlyingFruitCommandExecutor;
import com.zendario.flyingfruit.commands.FlyingFruitTabCompleter;
import com.zendario.flyingfruit.config.Configuration;
import com.zendario.flyingfruit.config.ConfigurationLoader;
import com.zendario.flyingfruit.state.StateSaver;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class FlyingFruit extends JavaPlugin {

    private ConfigurationLoader configurationLoader;
    private StateSaver stateSaver;
    private FruitItem fruitItem;
    private FlightTimer flightTimer;

    @Override
    public void onEnable() {
        // The loader comes first because FruitItem's constructor reads the configuration to decide
        // whether to register the crafting recipe.
        configurationLoader = new ConfigurationLoader(this);
        stateSaver = new StateSaver(this);
        fruitItem = new FruitItem(this);
        flightTimer = new FlightTimer(this);
        stateSaver.addSaveableState(flightTimer);
        // Loading after registration lets the saved map replace the timer's empty one; the timer
        // task reads the field on each run, so it picks up the loaded balances.
        stateSaver.loadState();
        new FruitListener(this);
        getCommand("flyingfruit").setExecutor(new FlyingFruitCommandExecutor(this));
        getCommand("flyingfruit").setTabCompleter(new FlyingFruitTabCompleter());
    }

    @Override
    public void onDisable() {
        stateSaver.saveState();
    }

    public Configuration getConfiguration() {
        return configurationLoader.getConfiguration();
    }

    public ConfigurationLoader getConfigurationLoader() { return configurationLoader; }

    public FruitItem getFruitItem() {
        return fruitItem;
    }

    public FlightTimer getFlightTimer() {
        return flightTimer;
    }

    private boolean verboseErrors = false;
    /**
     * Stack traces are printed only when verboseErrors is true; otherwise just the red message
     * reaches the console.
     */
    public void error(String message, Exception e) {
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Flying Fruit] " + message);
        if (verboseErrors) {
            e.printStackTrace();
        }
    }

    public void info(String message) {
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[Flying Fruit] " + message);
    }
}
