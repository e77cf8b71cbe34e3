package com.cyvatra.structurecontrol;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/**
 * Opens worlds through the example host, as a user does.
 */
public final class Worlds {

    /**
     * Writes the lines as the world's server config file before the server opens the world.
     */
    public static MinecraftServer open(Path world, String... configLines) throws IOException {
        final Path file = world.resolve("serverconfig/structurecontrol-server.toml");
        Files.createDirectories(file.getParent());
        Files.write(file, List.of(configLines));
        return Main.start(world);
    }
}
