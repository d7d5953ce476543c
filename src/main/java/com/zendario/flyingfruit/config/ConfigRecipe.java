/*
 * Holds a shaped crafting recipe as three pattern rows and a map from each pattern character to
 * its material.
 */
package com.zendario.flyingfruit.config;

import java.util.HashMap;

import org.bukkit.Material;

public class ConfigRecipe {

    public String[] pattern;
    public HashMap<Character, Material> ingredients;

    /**
     * Builds a new instance on each call, so callers can change the result without affecting later
     * defaults.
     */
    public static ConfigRecipe DEFAULT_RECIPE(){
        ConfigRecipe defaultRecipe = new ConfigRecipe();
        defaultRecipe.pattern = new String[]{
                "ESE",
                "SAS",
                "ESE"
        };
        defaultRecipe.ingredients = new HashMap<>();
        defaultRecipe.ingredients.put('S', Material.SHULKER_SHELL);
        defaultRecipe.ingredients.put('E', Material.ENDER_EYE);
        defaultRecipe.ingredients.put('A', Material.APPLE);
        return defaultRecipe;
    }

}
