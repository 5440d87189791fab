/*
 * Drives the plugin end to end: each test feeds lines of the form "sender /command args" through
 * StandInServer and compares the chat text it prints. JUnit gives each test a fresh plugins
 * folder, so config.yml carries over between run calls within one test only. An "op" line grants
 * that sender every permission.
 */
package me.GalreMex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FeedbackTest {
	@TempDir
	Path plugins;

	// Runs the server on the lines; one opening with "{" is written to config.yml instead.
	String run(String... lines) throws Exception {
		BufferedReader in = new BufferedReader(new StringReader(String.join("\n", lines))) {
			public String readLine() throws IOException {
				String line = super.readLine();
				if (line == null || !line.startsWith("{")) {
					return line;
				}
				// writeString creates no folders, so FeedbackPlugin must already exist when a
				// config line is read.
				Files.writeString(plugins.resolve("FeedbackPlugin/config.yml"), line);
				return readLine();
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer.run(in, new PrintStream(out, true, "UTF-8"), plugins.toFile());
		// Drops each section sign together with the character after it, so the expected text holds
		// no colour codes.
		return out.toString("UTF-8").replaceAll("\u00a7.", "");
	}

	@Test
	void helpShowsTheCommandsAndVersion() throws Exception {
		// The \s keeps the trailing space printed for an empty message, which the text block would
		// otherwise strip.
		assertEquals("""
				Steve: ------------------[FeedbackPlugin]------------------
				Steve: /feedback <rating 0-5> <feedback> - send feedback to the server.
				Steve: /feedbackremove <player> - removes feedback from a player
				Steve: /feedbackhelp - sends this help message.
				Steve:\s
				Steve: Coder/Creator: ExampleDev
				Steve: Version: 1.1
				Steve: ------------------[FeedbackPlugin]------------------
				""", run("Steve /feedbackhelp"));
	}

	@Test
	void feedbackIsKeptOnceUntilRemoved() throws Exception {
		assertEquals("Steve: [FeedbackPlugin] Your feedback has successfully been reported!\n",
				run("Steve /feedback 4 great server"));
		assertEquals("{Steve.rating: '4', Steve.feedback: great server}\n",
				Files.readString(plugins.resolve("FeedbackPlugin/config.yml")));
		// This run finds the config that the first run saved, so Steve's repeat is refused until
		// Alex, made op, removes it.
		assertEquals("""
				Steve: [FeedbackPlugin] You can only send feedback once! until a staff has checked it out.
				Alex: [FeedbackPlugin] Successfully removed Steve('s) feedback.
				Steve: [FeedbackPlugin] Your feedback has successfully been reported!
				""", run("Steve /feedback 5 again", "op Alex", "Alex /feedbackremove Steve", "Steve /feedback 3 back"));
	}

	@Test
	void reloadReadsConfigFromDisk() throws Exception {
		// The config line is written after onEnable has run, so Bob's entry reaches the plugin
		// through the reload.
		assertEquals("""
				Alex: [FeedbackPlugin] Plugin has been reloaded!
				Bob: [FeedbackPlugin] You can only send feedback once! until a staff has checked it out.
				""", run("op Alex", "{Bob.rating: '2'}", "Alex /feedbackreload", "Bob /feedback 3 again"));
	}

	@Test
	void wrongUsesGetTheirMessages() throws Exception {
		String usage = "Steve: [FeedbackPlugin] Invalid Usage! /feedback <rating 0-5> <feedback>\n";
		String denied = "Steve: [FeedbackPlugin] You do not have enough permissions to do this!\n";
		// The console line has no prefix because onCommand returned false, so the server printed
		// the usage from plugin.yml.
		assertEquals(usage + usage + usage + denied + denied + """
				Alex: [FeedbackPlugin] That player hasn't written any feedback!
				Alex: [FeedbackPlugin] Invalid Usage! Do /feedbackremove <player>
				console: /feedback <rating 0-5> <feedback>
				""", run("Steve /feedback 6 bad", "Steve /feedback four bad", "Steve /feedback 4",
				"Steve /feedbackremove Bob", "Steve /feedbackreload", "op Alex", "Alex /feedbackremove Bob",
				"Alex /feedbackremove", "console /feedback 4 fine"));
	}
}
