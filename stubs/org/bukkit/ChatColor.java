// Stand-in for the Bukkit server API: legacy chat colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Only two of Bukkit's colours.
     */
    GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(altColorChar + "") + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
