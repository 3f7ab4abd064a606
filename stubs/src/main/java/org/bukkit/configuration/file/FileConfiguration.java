// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final InputStream defaults;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = defaults;
		try {
			if (file.exists()) {
				values.putAll(new Yaml().load(new String(Files.readAllBytes(file.toPath()))));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		if (copyDefaults) {
			new Yaml().<Map<String, Object>>load(defaults).forEach(values::putIfAbsent);
		}
	}

	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		return (String) get(path);
	}

	/**
	 * The whole dotted path is stored as one top-level key, unlike Bukkit, which builds nested
	 * sections; get still splits on dots.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dump(values).getBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
