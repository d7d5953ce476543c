// Stand-in for the Bukkit server API: the materials that the plug-in and its recipe name.
package org.bukkit;

public enum Material {
    AIR, APPLE, SHULKER_SHELL, ENDER_EYE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
