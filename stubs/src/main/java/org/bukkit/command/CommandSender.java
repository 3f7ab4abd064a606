// Stand-in for Bukkit's CommandSender; as it is, the console.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	default void sendMessage(String message) {
		System.out.println(message);
	}
}
