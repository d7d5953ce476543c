// Stand-in for the Bukkit server API: a crafting grid was filled; the result may be changed.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class PrepareItemCraftEvent {
    private final HumanEntity player;
    private final ItemStack[] matrix;
    private final ShapedRecipe recipe;
    private ItemStack result;

    public PrepareItemCraftEvent(HumanEntity player, ItemStack[] matrix, ShapedRecipe recipe) {
        this.player = player;
        this.matrix = matrix;
        this.recipe = recipe;
        result = recipe == null ? null : new ItemStack(recipe.getResult());
    }

    public CraftingInventory getInventory() {
        return new CraftingInventory();
    }

    public ShapedRecipe getRecipe() {
        return recipe;
    }

    public InventoryView getView() {
        return new InventoryView();
    }

    public class CraftingInventory {

        public ItemStack[] getMatrix() {
            return matrix;
        }

        public ItemStack getResult() {
            return result;
        }

        public void setResult(ItemStack newResult) {
            result = newResult;
        }
    }

    public class InventoryView {

        public HumanEntity getPlayer() {
            return player;
        }
    }
}
