package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

/** Stand-in for Fabric Loader's FabricLoader: the game runs in the working folder. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getGameDir() { return Paths.get("").toAbsolutePath(); }

    /** config/ under the folder the game runs in. */
    public Path getConfigDir() { return getGameDir().resolve("config"); }
}
