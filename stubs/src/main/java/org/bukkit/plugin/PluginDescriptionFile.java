// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	public final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in) {
		yml = new Yaml().load(in);
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		return (String) yml.get("version");
	}

	/**
	 * Returns the raw YAML value, where Bukkit returns a list of author names.
	 */
	public Object getAuthors() {
		return yml.get("authors");
	}

	public String getWebsite() {
		return (String) yml.get("website");
	}

	public String getDescription() {
		return (String) yml.get("description");
	}
}
