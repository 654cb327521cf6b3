/*
 * Adds chat moderation commands to a Bukkit server plugin. A global mute flag and a per-player
 * mute map are read by the async chat listener, which cancels messages from players lacking the
 * chat.talk permission. Commands flood chat with blank lines to clear it, or toggle the global
 * mute.
 */
package nl.velvelio.creeperchat;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Concurrent because the chat event fires off the main thread; entries are added with false
	 * the first time a player chats.
	 */
	public final ConcurrentHashMap<Player, Boolean> muted = new ConcurrentHashMap<>();
	public boolean muteall = false;
	public void muteall() {
		 muteall = true;
		 Bukkit.broadcastMessage(ChatColor.GRAY + "The chat has been muted for all players only mods/admins can talk.");
	}

	@EventHandler
	public void onPlayerChatEvent(AsyncPlayerChatEvent e) {
		Player chatter = e.getPlayer();
		// Guarantees an entry exists, so the unboxing get below never sees null.
		if (!muted.containsKey(chatter)) {
			muted.put(chatter, false);
		}
		// Holders of chat.talk bypass both the global and per-player mute.
		if (!chatter.hasPermission("chat.talk")) {
			if (muteall || muted.get(chatter)) {
				e.setCancelled(true);
				chatter.sendMessage(ChatColor.RED + "The chat has been muted , you cannot talk!");
			}
		}
	}

	public void onEnable() {
		// Registers this instance as a listener so the chat handler receives events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}

	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Every command, including cleanchat, is refused for console and other non-player senders.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You cannot do this in consel");
			return true;
		}
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("cleanchat")) {
			if (!p.hasPermission("cc.yes")) {
				p.sendMessage(ChatColor.RED + "You do not have permission to clearchat");
				return true;
			}
			// 200 blank broadcasts scroll earlier messages out of each client's visible chat.
			for (int i = 0; i < 200; i++) {
				Bukkit.broadcastMessage(" ");
			}
			Bukkit.broadcastMessage(ChatColor.GOLD + "Chat has been cleared by " + p.getName());
		}
		if (cmd.getName().equalsIgnoreCase("chatoff")) {
			// Either chat.talk or operator status allows toggling.
			if (!(sender.hasPermission("chat.talk")|| sender.isOp())) {
				sender.sendMessage(ChatColor.RED + "U heeft geen permissions om de chat uitteschakelen.");
			} else {
				// Only a bare command toggles; with any arguments nothing changes, yet true is
				// still returned.
				if (args.length == 0) {
					if (!muteall) {
						this.muteall = true;
						Bukkit.broadcastMessage(ChatColor.RED + "The chat has been muted for all players.");
						return true;
					} else {
						muteall = false;
						Bukkit.broadcastMessage(ChatColor.GREEN + "The chat has been unmuted you may now speak.");
					}
				}
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("clearsome")) {
			if (!p.hasPermission("clearsome.yes")) {
				p.sendMessage(ChatColor.RED + "You do not have permission to clearchat");
				return true;
			}
			// Nine blank lines push only the most recent few messages out of view.
			for (int i = 0; i < 9; i++) {
				Bukkit.broadcastMessage(ChatColor.WHITE + " ");
			}
			Bukkit.broadcastMessage(ChatColor.RED + "Some of chat has been cleared by " + p.getName());
			return true;
		}

		return true;
	}
}
