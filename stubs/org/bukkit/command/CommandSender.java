// Bukkit API stand-in.
package org.bukkit.command;

import java.util.List;

public class CommandSender {
	public String name;
	public List<String> permissions;

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	/**
	 * Being op grants every node here, unlike Bukkit.
	 */
	public boolean hasPermission(String node) {
		return isOp() || permissions.contains(node);
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
