// Stand-in for Fabric Loader's FabricLoader: the loaded mods and the config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> loaded = new HashSet<>();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return loaded.contains(id);
    }

    /** {@code config/} under the working directory. */
    public Path getConfigDir() {
        // Fabric Loader uses the game directory instead.
        return Path.of("config").toAbsolutePath();
    }

    /** For the host: marks a mod as loaded. */
    public void markLoaded(String id) {
        loaded.add(id);
    }
}
