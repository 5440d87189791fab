/*
 * A Bukkit plugin that lets each player store one feedback entry, made of a rating and free text,
 * in the plugin config under their name. It also lets players with permission delete an entry or
 * reload the config. onCommand chooses a branch by command name, and every branch needs the sender
 * to be a Player. Each stored change is written to disk straight away with saveConfig, and the
 * config is also saved on enable and disable.
 */
package me.GalreMex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class feedback extends JavaPlugin {
	/**
	 * Taken from getConfig when the plugin object is built; onEnable adds it to the config's own
	 * defaults.
	 */
	FileConfiguration config = this.getConfig();
	/**
	 * Put in front of every reply except the help screen.
	 */
	String prefix = (ChatColor.GOLD + "[" + ChatColor.YELLOW
			+ "FeedbackPlugin" + ChatColor.GOLD + "] ");
	String Version = "1.1";
	String allPerms = "feedback.*";

	@Override
	public void onEnable() {
		getConfig().addDefaults(config);
		// With copyDefaults on, the saveConfig that follows writes any default keys into the
		// config file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@Override
	public void onDisable() {
		saveConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("feedbackhelp")
				&& sender instanceof Player) {
			sender.sendMessage(ChatColor
					.translateAlternateColorCodes('&',
							"&8&m------------------&6[&eFeedbackPlugin&6]&8&m------------------"));
			sender.sendMessage(ChatColor.AQUA
					+ "/feedback <rating 0-5> <feedback>" + ChatColor.DARK_GRAY
					+ " - " + ChatColor.GRAY + "send feedback to the server.");
			sender.sendMessage(ChatColor.AQUA + "/feedbackremove <player>"
					+ ChatColor.DARK_GRAY + " - " + ChatColor.GRAY
					+ "removes feedback from a player");
			sender.sendMessage(ChatColor.AQUA + "/feedbackhelp"
					+ ChatColor.DARK_GRAY + " - " + ChatColor.GRAY
					+ "sends this help message.");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.DARK_GREEN + "Coder/Creator: "
					+ ChatColor.GREEN + "ExampleDev");
			sender.sendMessage(ChatColor.DARK_GREEN + "Version: "
					+ ChatColor.GREEN + Version);
			sender.sendMessage(ChatColor
					.translateAlternateColorCodes('&',
							"&8&m------------------&6[&eFeedbackPlugin&6]&8&m------------------"));
			return true;
		} else if (cmd.getName().equalsIgnoreCase("feedback")
				&& sender instanceof Player) {
			Player player = (Player) sender;
			String playername = sender.getName();
			// a rating that is not a number counts as out of range
			int ratingValue = -1;
			// The rating is parsed only when there is a rating and at least one word of text, so
			// "/feedback 6 great" gives 6 and is rejected, and "/feedback x great" fails to parse
			// and stays -1.
			if (args.length >= 2) {
				try {
					ratingValue = Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					ratingValue = -1;
				}
			}
			if ((args.length < 2) || ratingValue > 5 ||
					ratingValue < 0) {
				player.sendMessage(prefix + ChatColor.RED + "Invalid Usage! "
						+ ChatColor.RED + "/feedback <rating 0-5> <feedback>");
				return true;

			}
			// verified command / arguments
			String rating = args[0];
			StringBuilder builder = new StringBuilder();
			// Each word gets a leading space and substring(1) drops the first one, so
			// ["4","good","server"] gives "good server"; the length check above makes the builder
			// non-empty.
			for (int i = 1; i < args.length; i++) {
				builder.append(" ").append(args[i]);
			}
			String feedbackText = builder.toString().substring(1);
			// The player's name is the top-level key, so a second submission is refused until
			// someone removes the entry.
			if (!getConfig().contains(playername)) {
				getConfig().set(playername + ".rating", rating);
				getConfig().set(playername + ".feedback", feedbackText);
				saveConfig();
				player.sendMessage(prefix + ChatColor.GREEN+
						"Your feedback has successfully been reported!");
				return true;
			} else {
				player.sendMessage(prefix + ChatColor.RED+
						"You can only send feedback once! until a staff has checked it out.");
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("feedbackremove")
				&& sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("feedback.remove")) {

				// Needs exactly one argument, the name key to delete.
				if (args.length == 1) {
					// Remove from config file
					String removeplayer = args[0];
					if (getConfig().contains(removeplayer)) {
						// Setting the section to null removes the whole entry; the next two lines
						// also clear its child keys.
						getConfig().set(removeplayer, null);
						getConfig().set(removeplayer + ".rating", null);
						getConfig().set(removeplayer + ".feedback", null);
						this.saveConfig();
						p.sendMessage(prefix + ChatColor.GREEN
								+ "Successfully removed " + removeplayer
								+ "('s) feedback.");

					}
					else{
						p.sendMessage(prefix+ ChatColor.RED+"That player hasn't written any feedback!");
					}
				} else {
					p.sendMessage(prefix + ChatColor.RED
							+ "Invalid Usage! Do /feedbackremove <player>");
				}

			} else {
				sender.sendMessage(prefix + ChatColor.RED
						+ "You do not have enough permissions to do this!");
			}
			return true;
		} else if (cmd.getName().equalsIgnoreCase("feedbackreload")
				&& sender instanceof Player) {
			if (sender.hasPermission("feedback.reload")) {
				// Reloads the config from disk, dropping any in-memory values that were not saved.
				this.reloadConfig();
				sender.sendMessage(prefix + ChatColor.AQUA
						+ "Plugin has been reloaded!");
			} else {
				sender.sendMessage(prefix + ChatColor.RED
						+ "You do not have enough permissions to do this!");
			}
			return true;
		} else {
			// Returned for any sender that is not a Player and for any other command name.
			return false;
		}
	}

}
