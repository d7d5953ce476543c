// Stand-in for the Bukkit server API: the type of a value kept in an item's persistent data.
package org.bukkit.persistence;

public final class PersistentDataType<T> {
    /**
     * Only INTEGER exists, unlike Bukkit.
     */
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);

    private final Class<T> complexType;

    private PersistentDataType(Class<T> complexType) {
        this.complexType = complexType;
    }

    public Class<T> getComplexType() {
        return complexType;
    }
}
