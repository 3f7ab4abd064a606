/*
 * Feeds scripted console lines to the stub server and checks what the DarkWarn plugin prints and
 * saves. Each run swaps in buffers for stdin and stdout, then starts Server.main on the test's
 * temporary folder. Runs within one test share that folder, so the config and bans saved by one
 * run are read by the next.
 */
package me.LanlaRex.DarkWarn;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Returns the console output followed by the saved config.yml, so one contains check can match
	 * either of them.
	 */
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(new String[] { folder.getRoot().getPath() });
		return out.toString("UTF-8") + new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/DarkWarn/config.yml")));
	}

	@Test
	public void enablePrintsBannerAndWritesDefaults() throws Exception {
		String out = run();
		assertTrue(out.contains("[DarkWarn] Enabling DarkWarn v1.0\n"));
		assertTrue(out.contains("usageMessage: '&cUsage: /warn <player> <reason>'"));
	}

	@Test
	public void warnLadder() throws Exception {
		String warn = "Al: /warn Bo spam";
		String warned = "§cBo §7has been warned by §cAl §7for: §bspam \n";
		// Bo's first chat line is dropped at tick 5999 and the next one goes out a tick later, so
		// the mute ends at tick 6000, which is five minutes at 50 ms a tick.
		String out = run("join Al dark.warn", "join Bo", warn, warn, warn, "tick 5999", "Bo: hi", "tick 1", "Bo: hi again",
				warn, warn);
		assertTrue(out.contains(warned + warned + warned + "to Bo: §7You have been muted for §c5 minutes\n<Bo> hi again\n"
				+ warned + warned + "Bo kicked: §7You were kicked for having 5 Warnings.\n"));
		out = run("join Al dark.warn", "join Bo", warn, warn, warn, warn, warn);
		assertTrue(out.contains(warned + "Bo kicked: §cYou were tempbanned"));
		// Bo is still banned at tick 215000 but can join by tick 216000, so the tempban runs about
		// three hours (216000 × 50 ms).
		out = run("join Al dark.warn", "tick 215000", "join Bo", "tick 1000", "join Bo", warn);
		assertTrue(out.contains("-\n\nBo is banned\n" + warned));
		assertTrue(out.endsWith("\nBo: 1\n"));
	}

	@Test
	public void warnRefusals() throws Exception {
		// The refusals come in this order: the console before anyone has joined, a sender without
		// dark.warn, a missing reason, an offline target, and a target holding dark.bypass.
		String out = run("warn Bo spam", "join Al dark.warn", "join Bo", "join Di dark.bypass", "Bo: /warn Al spam",
				"Al: /warn Bo", "Al: /warn Zed spam", "Al: /warn Di spam");
		assertTrue(out.contains("-\n\n§cT!\nto Bo: §cYou may not warn players.\nto Al: §cUsage: "
				+ "/warn <player> <reason>\nto Al: §cThat player is offline.\nto Al: §cThat player cannot be warned.\ng"));
	}
}
