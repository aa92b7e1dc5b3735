// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new HashMap<>();

    public FileConfigurationOptions options() { return new FileConfigurationOptions(); }

    public void load(InputStream input) throws IOException {
        try (InputStream stream = input) {
            put("", new Yaml().load(stream));
        }
    }

    private void put(String path, Object value) {
        if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((key, child) -> put(path.isEmpty() ? "" + key : path + "." + key, child));
        } else {
            values.put(path, value);
        }
    }

    /**
     * A missing path throws here, unlike Bukkit, which returns 0.
     */
    public int getInt(String path) { return ((Number) values.get(path)).intValue(); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
    public String getString(String path) { return Objects.toString(values.get(path), null); }
    public void set(String path, Object value) { values.put(path, value); }
}
