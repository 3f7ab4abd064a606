/*
 * Implements a warn command that keeps a per-player warning count in the plugin config, keyed by
 * player name, and raises the penalty as the count grows. onEnable prints a banner, writes the
 * config defaults and registers the chat listener that enforces mutes. Each warning is broadcast
 * to the server, and the stored count picks any extra penalty: a five-minute mute through
 * Chatting.nochat on the third warning, a kick on the fifth, a three-hour name ban on the tenth,
 * and a reset to 1 on the next. Timed penalties are lifted by delayed scheduler tasks.
 */
package me.LanlaRex.DarkWarn;

import java.util.Date;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@SuppressWarnings("deprecation")
	public void onEnable() {
		getServer().getConsoleSender().sendMessage("");
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() +"] " + "Enabling " + getDescription().getName() + " v" + getDescription().getVersion());
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() +"] " + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() +"] " + "Plugin " + getDescription().getName());
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() +"] " + "Author " + getDescription().getAuthors());
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() +"] " + "Website " + getDescription().getWebsite());
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() +"] " + "Desscription " + getDescription().getDescription());
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() +"] " + "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		getServer().getConsoleSender().sendMessage("");
		// copyDefaults(true) followed by saveConfig writes the bundled default keys into the saved
		// config, so the message lookups below find values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		PluginManager pm = getServer().getPluginManager();
		// The nochat entries only block chat because this listener is registered.
		pm.registerEvents(new Chatting(), this);
	}
	/**
	 * Returns true on every handled path. False reaches Bukkit only for a command other than warn
	 * or a stored count outside 1 to 10.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any sender that is not a player is stopped here, before the command name is checked.
		if(!(sender instanceof Player)) {
			sender.sendMessage("§cT!");
			return true;
		}
		final Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("warn")) {
            if (!p.hasPermission("dark.warn")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("general.noPermMessage")));
                return true;
            }
            // Needs a target name and at least one reason word, e.g. "/warn Steve spam" gives args
            // ["Steve", "spam"].
            if (args.length < 2) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.usageMessage")));
                return true;
            }
            final Player target = p.getServer().getPlayer(args[0]);
            // A null result ends the command, so only players the server can resolve right now can
            // be warned.
            if (target == null) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noplayerMessage")));
                return true;
            }
            if (target.hasPermission("dark.bypass")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.bypassMessage")));
                return true;   
            }
            String msg = "";
            // Each word from index 1 on is joined with a trailing space, so "spam in chat" becomes
            // "spam in chat ".
            for (int i = 1; i < args.length; i++) {
                msg = msg + args[i] + " ";   
            }
            // The count is stored under a top-level key equal to the target's name, and a missing
            // key means no earlier warnings.
            Object level = getConfig().get(target.getName());
            if (level == null) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 1);
            	saveConfig();
            	return true;
            }
            // parseInt on toString reads back the integer that set stored. A non-numeric value
            // throws NumberFormatException.
            int l = Integer.parseInt(level.toString());
            // Each branch broadcasts, writes count plus one and saves. Only the branches for 2, 4
            // and 9 add a penalty.
            if (l == 1) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 2);
            	saveConfig();
            	return true;
            }
            if (l == 2) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	// 6000 ticks at the standard 20 ticks per second gives the five minutes told to
            	// the player.
            	Chatting.nochat.add(target.getName());
            	getConfig().set(target.getName(), 3);
            	saveConfig();
            	target.sendMessage("§7You have been muted for §c5 minutes");
            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            		public void run() {
            			// The removal goes by name, so a player who rejoins in the meantime is
            			// still unmuted on time.
            			Chatting.nochat.remove(target.getName());
            		}
            	}, 6000L);
            	return true;
            }
            if (l == 3) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 4);
            	saveConfig();
            	return true;
            }
            // A stored 4 means this is the fifth warning, matching the kick message.
            if (l == 4) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	target.kickPlayer("§7You were kicked for having 5 Warnings.");
            	getConfig().set(target.getName(), 5);
            	saveConfig();
            	return true;
            }  
            if (l == 5) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 6);
            	saveConfig();
            	return true;
            }
            if (l == 6) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 7);
            	saveConfig();
            	return true;
            }
            if (l == 7) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 8);
            	saveConfig();
            	return true;
            }
            if (l == 8) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 9);
            	saveConfig();
            	return true;
            }
            // A stored 9 means this is the tenth warning.
            if (l == 9) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 10);
            	// 3-hour temporary ban, also lifted by the task below
            	Bukkit.getBanList(BanList.Type.NAME).addBan(target.getName(), null, new Date(System.currentTimeMillis() + 10800000L), null);
            	target.kickPlayer("§cYou were tempbanned for maximum amount of warnings for 3 hours");
            	saveConfig();
            	// 216000 ticks at 20 per second is three hours, the same span as the 10800000 ms
            	// expiry given to addBan.
            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            		public void run() {
            			target.setBanned(false);
            		}
            	}, 216000L);
            	saveConfig();
            	return true;
            }
            // The count goes back to 1, so the next warning writes 2 and the same escalation
            // starts again.
            if (l == 10) {
            	getServer().broadcastMessage("§c" + target.getName() + " §7has been warned by §c" + sender.getName() + " §7for: §b" + msg);
            	getConfig().set(target.getName(), 1);
            	saveConfig();
            	return true;
            }
		}
		return false;
	}
}
