// Stand-in for NeoForge's ModConfig (the NeoForge host, not served here): the kinds of config a mod
// registers. A SERVER config is loaded per world from <world>/serverconfig/<modid>-server.toml.
package net.neoforged.fml.config;

public class ModConfig {

    public enum Type {
        SERVER
    }
}
