// Stand-in for Bukkit's CommandSender: prints what it is sent; an op holds every permission.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final String name;
	private final boolean op;
	private final PrintStream out;

	public CommandSender(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}
