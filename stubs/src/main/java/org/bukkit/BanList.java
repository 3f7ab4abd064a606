// Stand-in for Bukkit's BanList.
package org.bukkit;

import java.util.Date;

public interface BanList {
	enum Type {
		NAME
	}

	/**
	 * Returns nothing here; Bukkit returns the new BanEntry.
	 */
	void addBan(String target, String reason, Date expires, String source);
}
