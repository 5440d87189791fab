// Stand-in for the game server: loads the plugin through plugin.yml and feeds it commands typed on standard input.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)), System.out, new File("plugins"));
	}

	public static void run(BufferedReader in, PrintStream out, File plugins) throws Exception {
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		JavaPlugin.dataFolder = new File(plugins, (String) description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		Set<String> ops = new HashSet<>();
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ");
			if (words[0].equals("op")) {
				ops.add(words[1]);
				continue;
			}
			String command = words[1].substring(1);
			CommandSender sender = words[0].equals("console") ? new CommandSender("console", true, out)
					: new Player(words[0], ops.contains(words[0]), out);
			// A command's plugin.yml permission goes unchecked here, unlike Bukkit, which tests it
			// before calling onCommand.
			if (!commands.containsKey(command)) {
				sender.sendMessage("Unknown command.");
			} else if (!plugin.onCommand(sender, new Command(command), command,
					Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage(commands.get(command).get("usage").replace("<command>", command));
			}
		}
		plugin.onDisable();
	}
}
