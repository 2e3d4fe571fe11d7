// Stand-in for the Paper API: a configuration of flat keys.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Here getStringList converts every item; Paper's keeps only strings and primitive wrappers.
 */
public class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> raw) {
            for (Object item : raw) list.add(String.valueOf(item));
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }
}
