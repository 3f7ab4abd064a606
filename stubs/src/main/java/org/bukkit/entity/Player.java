// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("to " + getName() + ": " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * A kick here only drops the name from the player map and prints the reason, unlike Bukkit,
	 * which disconnects the client.
	 */
	public void kickPlayer(String reason) {
		getServer().players.remove(getName());
		System.out.println(getName() + " kicked: " + reason);
	}

	public void setBanned(boolean banned) {
		getServer().bans.set(getName(), banned ? Long.MAX_VALUE : null);
		getServer().bans.save();
	}
}
