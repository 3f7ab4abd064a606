// Stand-in for a Minecraft server: enables the plug-in, then reads console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements BanList {
	public File folder;
	public final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
	public final Map<String, Player> players = new HashMap<>();
	public FileConfiguration bans;
	private final CommandSender console = () -> "CONSOLE";
	private final PluginManager pluginManager = new PluginManager();
	private final Map<Runnable, Long> tasks = new HashMap<>();
	private long tick;

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		server.folder = new File(args.length > 0 ? args[0] : ".");
		server.bans = new FileConfiguration(new File(server.folder, "banned-players.yml"), null);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) server.description.yml.get("main")).newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			String[] rest = Arrays.copyOfRange(words, 1, words.length);
			String name = words[0].replace(":", "");
			Player player = server.getPlayer(name);
			if (name.equals("join") && server.bans.get(rest[0]) instanceof Long
					&& (Long) server.bans.get(rest[0]) > System.currentTimeMillis() + server.tick * 50) {
				System.out.println(rest[0] + " is banned");
			} else if (name.equals("join")) {
				server.players.put(rest[0], new Player(rest[0], Arrays.asList(rest).subList(1, rest.length)));
			} else if (name.equals("tick")) {
				server.tick += Long.parseLong(rest[0]);
				server.tasks.entrySet().removeIf(task -> task.getValue() <= server.tick && run(task.getKey()));
			} else if (name.equals(words[0])) {
				plugin.onCommand(server.console, () -> name, name, rest);
			} else if (player == null) {
				System.out.println(name + " is not online");
			} else if (rest[0].startsWith("/")) {
				String command = rest[0].substring(1);
				plugin.onCommand(player, () -> command, command, Arrays.copyOfRange(rest, 1, rest.length));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
				server.pluginManager.callEvent(event);
				if (!event.cancelled) {
					server.broadcastMessage("<" + name + "> " + String.join(" ", rest));
				}
			}
		}
	}

	private static boolean run(Runnable task) {
		task.run();
		return true;
	}

	/**
	 * Only the expiry time is kept here; the reason and source are ignored, unlike Bukkit, whose
	 * ban list records them.
	 */
	public void addBan(String target, String reason, Date expires, String source) {
		bans.set(target, expires.getTime());
		bans.save();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Server getScheduler() {
		return this;
	}

	/**
	 * The task runs only when a console tick line moves the clock to its due tick, and no task id
	 * is returned, unlike Bukkit's scheduler, which runs tasks on the server's own ticks and
	 * returns an id.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
	}
}
