/*
 * Creates and recognises flying fruit: apples marked with an integer under the flying_fruit key in
 * their persistent data, holding the flight seconds they grant. The same key names the optional
 * shaped recipe, which is built from the configured pattern and ingredients when crafting is
 * allowed, so reloadRecipe can remove and re-add it after a configuration change. getTimeString
 * formats seconds as minutes:seconds for the lore and the action bar.
 */
package com.zendario.flyingfruit;

import com.zendario.flyingfruit.config.ConfigRecipe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class FruitItem {
    private final FlyingFruit plugin;
    private final NamespacedKey flyingFruitKey;

    public FruitItem(FlyingFruit plugin) {
        this.plugin = plugin;
        flyingFruitKey = new NamespacedKey(plugin, "flying_fruit");
        if (this.plugin.getConfiguration().allowCrafting) {
            addFlyingFruitRecipe();
        }
    }

    private void addFlyingFruitRecipe() {
        // The recipe result carries the default flight time; FruitListener swaps in a per-player
        // time when the crafting grid is prepared.
        ShapedRecipe flyingFruitRecipe = new ShapedRecipe(flyingFruitKey, getFlyingFruit(1, plugin.getConfiguration().defaultFlightTimeSeconds));
        ConfigRecipe configRecipe = plugin.getConfiguration().flyingFruitRecipe;
        // Only the first three configured pattern rows are used.
        flyingFruitRecipe.shape(configRecipe.pattern[0], configRecipe.pattern[1], configRecipe.pattern[2]);
        for (Character key : configRecipe.ingredients.keySet()) {
            flyingFruitRecipe.setIngredient(key, configRecipe.ingredients.get(key));
        }
        Bukkit.addRecipe(flyingFruitRecipe);
    }

    public void reloadRecipe() {
        if (plugin.getConfiguration().allowCrafting) {
            Bukkit.removeRecipe(flyingFruitKey);
            addFlyingFruitRecipe();
        }
    }

    public int getFlightSeconds(ItemStack flyingFruit) {
        if (!isFlyingFruit(flyingFruit)) {
            return 0;
        }
        return flyingFruit.getItemMeta().getPersistentDataContainer().get(flyingFruitKey, PersistentDataType.INTEGER);
    }

    public ItemStack getFlyingFruit(int amount, int flightSeconds) {
        ItemStack flyingFruit = new ItemStack(Material.APPLE, amount);
        ItemMeta itemMeta = flyingFruit.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfiguration().flyingFruitDisplayName));
        List<String> lore = new ArrayList<>();
        lore.add("Eat to get " + getTimeString(flightSeconds) + " of creative flight.");
        itemMeta.setLore(lore);
        itemMeta.setCustomModelData(plugin.getConfiguration().flyingFruitModelData);
        // This marker is what isFlyingFruit and getFlightSeconds read back, so the display name
        // and lore play no part in recognition.
        itemMeta.getPersistentDataContainer().set(flyingFruitKey, PersistentDataType.INTEGER, flightSeconds);
        flyingFruit.setItemMeta(itemMeta);
        return flyingFruit;
    }

    public boolean isFlyingFruit(ItemStack is) {
        return is.hasItemMeta() && is.getItemMeta().getPersistentDataContainer().has(flyingFruitKey, PersistentDataType.INTEGER);
    }

    public static String getTimeString(int seconds) {
        // Under a minute the minutes part is fixed at 0, e.g. 5 gives 0:05; otherwise 125 gives
        // 2:05, with seconds padded to two digits.
        if (seconds < 60) {
            return "0:" + new DecimalFormat("00").format(seconds);
        }
        int minutes = seconds / 60;
        int remainingSeconds = seconds % 60;
        return minutes + ":" + new DecimalFormat("00").format(remainingSeconds);
    }
}
