// Stand-in for the Bukkit server API: a recipe of three rows of three ingredient letters, a space for an empty slot.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] shape;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result;
    }

    public ShapedRecipe shape(String... shape) {
        this.shape = shape;
        return this;
    }

    /**
     * Unlike Bukkit, which throws when the letter does not appear in the shape, this stub accepts
     * any letter.
     */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public boolean matches(ItemStack[] matrix) {
        for (int i = 0; i < 9; i++) {
            Material slot = matrix[i] == null ? null : matrix[i].getType();
            if (slot != ingredients.get(shape[i / 3].charAt(i % 3))) {
                return false;
            }
        }
        return true;
    }
}
