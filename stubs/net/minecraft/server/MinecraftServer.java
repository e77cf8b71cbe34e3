// Stand-in for Minecraft's dedicated server (the game, not served here): opens a world folder, loads
// the mods' SERVER configs from its serverconfig folder, holds the overworld and the commands, and
// posts RegisterCommandsEvent on the game bus.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.worldgen.Structures;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MinecraftServer {

    private final RegistryAccess registryAccess = new RegistryAccess(Structures.bootstrap());
    private final Commands commands = new Commands();
    private final ServerLevel overworld;

    public MinecraftServer(Path worldFolder, ModContainer... mods) {
        for (ModContainer mod : mods) {
            final ModConfigSpec spec = mod.getConfig(ModConfig.Type.SERVER);
            if (spec != null) {
                spec.load(worldFolder.resolve("serverconfig").resolve(mod.getModId() + "-server.toml"));
            }
        }
        overworld = new ServerLevel(this, worldFolder.resolve("data"));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return Level.OVERWORLD.equals(dimension) ? overworld : null;
    }

    public void saveEverything() {
        overworld.getDataStorage().save();
    }
}
