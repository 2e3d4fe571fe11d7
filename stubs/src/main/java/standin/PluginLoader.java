// Stand-in for the Paper server: loads a plugin jar (or classes folder) by its plugin.yml.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class PluginLoader {

    private PluginLoader() {}

    /** Creates the plugin's main class through a class loader of its own and registers what plugin.yml declares. */
    public static JavaPlugin load(Server server, File jar) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, PluginLoader.class.getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) throw new IOException(jar + " holds no plugin.yml");
        Map<String, Object> yml;
        try (InputStream in = descriptor.openStream()) {
            yml = new Yaml().load(in);
        }
        // The version and api-version entries are neither read nor checked, though Paper rejects a
        // plugin.yml without a version.
        JavaPlugin plugin = Class.forName((String) yml.get("main"), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(server, (String) yml.get("name"), loader);
        if (yml.get("commands") instanceof Map<?, ?> commands) {
            // Only command names are taken; Paper also reads each command's aliases, usage and
            // permission.
            commands.keySet().forEach(name -> server.registerCommand(new PluginCommand(String.valueOf(name))));
        }
        if (yml.get("permissions") instanceof Map<?, ?> permissions) {
            permissions.forEach((name, body) -> server.getPermissionDefaults().put(String.valueOf(name),
                    Objects.toString(((Map<?, ?>) body).get("default"), "op")));
        }
        return plugin;
    }
}
