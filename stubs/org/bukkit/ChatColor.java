// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only five of Bukkit's colours exist here.
	 */
	GRAY, RED, GOLD, GREEN, WHITE;

	public String toString() {
		return "\u00a7" + "7c6af".charAt(ordinal());
	}
}
