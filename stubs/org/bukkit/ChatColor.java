// Stand-in for Bukkit's ChatColor: colours as section-sign codes.
package org.bukkit;

public enum ChatColor {
	GOLD, YELLOW, AQUA, DARK_GRAY, GRAY, DARK_GREEN, GREEN, RED;

	@Override
	public String toString() {
		return "\u00a7" + "6eb872ac".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char alternate, String text) {
		// Only lowercase codes are translated here; Bukkit also accepts uppercase ones.
		return text.replaceAll(java.util.regex.Pattern.quote("" + alternate) + "([0-9a-fk-or])", "\u00a7$1");
	}
}
