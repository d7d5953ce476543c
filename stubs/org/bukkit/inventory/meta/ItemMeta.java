// Stand-in for the Bukkit server API: an item's name, lore, model data and persistent data.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataType;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private final PersistentDataContainer persistentData = new PersistentDataContainer();

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentData;
    }

    @Override
    public String toString() {
        return "\"" + displayName + "\" " + lore + " model " + customModelData;
    }

    public static class PersistentDataContainer extends HashMap<NamespacedKey, Object> {

        /**
         * This stub ignores the type argument and stores a null value as given, whereas Bukkit
         * rejects a null value.
         */
        public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) {
            put(key, value);
        }

        public <T> T get(NamespacedKey key, PersistentDataType<T> type) {
            return type.getComplexType().cast(get(key));
        }

        public <T> boolean has(NamespacedKey key, PersistentDataType<T> type) {
            return type.getComplexType().isInstance(get(key));
        }
    }
}
