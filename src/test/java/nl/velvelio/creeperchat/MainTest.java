package nl.velvelio.creeperchat;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * String.matches must cover the whole printout, so every pattern has to run up to the final
	 * newline.
	 */
	void check(String lines, String output) throws Exception {
		System.setOut(new PrintStream(out));
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		// Only mod has permissions; bob, amy and console are created on first use with an empty
		// list.
		Bukkit.main(new String[] {"mod=chat.talk,cc.yes,clearsome.yes"});
		assertTrue(out.toString().matches(output));
	}

	@Test
	public void chatGate() throws Exception {
		check("mod /chatoff\nbob x\nmod y\nmod /chatoff\nbob z", "(?s).*talk!\n<mod> y.*\n<bob> z\n");
	}

	@Test
	public void chatoff() throws Exception {
		check("bob /chatoff\nmod /chatoff x\nmod /chatoff\nmod /chatoff", ".*heeft.*\n.c.*players\\.\n.a.*\n");
	}

	@Test
	public void cleanchat() throws Exception {
		check("mod /cleanchat\nbob /cleanchat", "( \n){200}.6Chat.*mod\n.*clearchat\n");
	}

	@Test
	public void clearsome() throws Exception {
		check("mod /clearsome\nbob /clearsome", "(.f \n){9}.cSome.*mod\n.*clearchat\n");
	}

	@Test
	public void console() throws Exception {
		check("console /chatoff", ".*consel\n");
	}

	@Test
	public void publicCalls() throws Exception {
		check("bob a", ".*\n");
		Main main = (Main) Bukkit.plugin;
		// Marks every player already known as muted, so bob's next line only tests the mute, not
		// the chat gate.
		main.muted.replaceAll((player, muted) -> true);
		Bukkit.handle("bob b");
		main.muteall();
		Bukkit.handle("amy c");
		assertTrue(out.toString().matches(".*\n.*!\n.7.*\n.*!\n"));
	}
}
