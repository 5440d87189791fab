// Stand-in for Bukkit's FileConfiguration: values by dotted path, kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public void load(File file) throws IOException {
		// A missing file leaves the values unchanged here, unlike Bukkit, which throws
		// FileNotFoundException.
		if (file.exists()) {
			values.putAll(new Yaml().load(Files.readString(file.toPath())));
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		// Keys are written flat as dotted names, where Bukkit nests them.
		Files.writeString(file.toPath(), new Yaml().dump(values));
	}

	private static boolean under(String key, String path) {
		return key.equals(path) || key.startsWith(path + ".");
	}

	public boolean contains(String path) {
		return values.keySet().stream().anyMatch(key -> under(key, path));
	}

	public void set(String path, Object value) {
		values.keySet().removeIf(key -> under(key, path));
		if (value != null) {
			values.put(path, value);
		}
	}

	public void addDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.values.forEach(values::putIfAbsent);
		}
	}
}
