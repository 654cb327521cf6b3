// Bukkit API stand-in and a server running the plug-in on lines from stdin.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.*;

public class Bukkit {
	static List<Listener> listeners;
	static Map<String, CommandSender> senders;
	static String yml;
	public static JavaPlugin plugin;

	public static Bukkit getServer() {
		return new Bukkit();
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin owner) {
		listeners.add(listener);
	}

	/**
	 * Prints to stdout instead of sending to each online player.
	 */
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}

	static CommandSender sender(String name, String... permissions) {
		return senders.computeIfAbsent(name, n -> {
			CommandSender sender = n.equals("console") ? new CommandSender() : new Player();
			sender.name = n;
			sender.permissions = List.of(permissions);
			return sender;
		});
	}

	public static void main(String[] args) throws Exception {
		listeners = new ArrayList<>();
		senders = new HashMap<>();
		for (String arg : args) {
			sender(arg.split("=")[0], arg.split("=")[1].split(","));
		}
		yml = new String(Bukkit.class.getResourceAsStream("/plugin.yml").readAllBytes());
		plugin = (JavaPlugin) Class.forName(yml.split("main: ")[1].split("\n")[0]).getConstructor().newInstance();
		plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			handle(in.nextLine());
		}
	}

	public static void handle(String line) throws Exception {
		String name = line.split(" ")[0], text = line.substring(name.length()).trim();
		var sender = sender(name);
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" ");
			if (yml.contains("\n  " + words[0] + ":")) {
				plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		} else if (sender instanceof Player player) {
			var event = new AsyncPlayerChatEvent(player);
			for (var listener : listeners) {
				for (var method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						// Calls every annotated method regardless of its parameter type, unlike
						// Bukkit, which matches handlers by event type.
						method.invoke(listener, event);
					}
				}
			}
			if (!event.cancelled) {
				broadcastMessage("<" + name + "> " + text);
			}
		}
	}
}
