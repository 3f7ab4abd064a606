/*
 * Cancels chat from any player whose name is in the shared static nochat list, which the warn
 * command fills and empties.
 */
package me.LanlaRex.DarkWarn;

import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chatting implements Listener {

	public static ArrayList<String> nochat = new ArrayList<String>();
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		if(nochat.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
	}
	
}
