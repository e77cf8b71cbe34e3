/*
 * Runs the structurecontrol command through the server's dispatcher, as players and the console
 * would, and compares the exact messages sent back, colour codes included. It covers ver for
 * anyone, admin find for operators near a generated igloo, and admin reload.
 */
package com.cyvatra.structurecontrol.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvatra.structurecontrol.Worlds;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenericCommandTest {

    @TempDir
    Path world;

    /**
     * Runs the command line for a source and gives the messages sent to it; a null player is the
     * server console.
     */
    private static List<String> run(MinecraftServer server, int permission, BlockPos player, String command) {
        final List<String> messages = new ArrayList<>();
        final ServerPlayer source = player == null ? null : new ServerPlayer(player, null);
        // The level is always the overworld. The permission level decides whether the admin branch
        // is visible to the source at all.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(message -> messages.add(message.getString()), server.overworld(), permission, source), command);
        return messages;
    }

    @Test
    void verAnswersEveryPlayer() throws Exception {
        // The leading slash is stripped by performPrefixedCommand, and permission 0 shows that ver
        // needs no operator level.
        assertEquals(List.of("§2Structure Control, version 1.8.5 by §9Mossfeather"), run(Worlds.open(world), 0, new BlockPos(0, 64, 0), "/structurecontrol ver"));
    }

    @Test
    void findListsTheStructuresAroundAnOperator() throws Exception {
        final MinecraftServer server = Worlds.open(world, "[worldgen]", "generateIgloo = 1");
        // One igloo is generated in chunk 0,0, which covers blocks 0 to 15 in x and z;
        // generateIgloo = 1 allows it.
        new ChunkGenerator().tryGenerateStructure(server.registryAccess().registryOrThrow(Registries.STRUCTURE).get(ResourceLocation.withDefaultNamespace("igloo")), server.overworld(), new ChunkPos(0, 0));

        // Block 8,64,8 lies in chunk 0,0, where the igloo is. Block 8,64,24 lies in chunk 0,1 (24
        // / 16 = 1), where nothing was generated.
        assertEquals(List.of("§aWe found the following:§e\n minecraft:igloo"), run(server, 4, new BlockPos(8, 64, 8), "structurecontrol admin find"));
        assertEquals(List.of("§4Couldn't find any structures here!"), run(server, 4, new BlockPos(8, 64, 24), "structurecontrol admin find"));
        // Run from the console, find sends no message at all.
        assertEquals(List.of(), run(server, 4, null, "structurecontrol admin find"));
        final List<String> notOperator = run(server, 0, new BlockPos(8, 64, 8), "structurecontrol admin find");
        // Without operator permission the admin branch is hidden, so the line is reported as
        // unknown rather than refused.
        assertTrue(notOperator.get(0).startsWith("Unknown or incomplete command"), notOperator.toString());
    }

    @Test
    void reloadReportsFinished() throws Exception {
        assertEquals(List.of("§aReload finished"), run(Worlds.open(world), 4, null, "structurecontrol admin reload"));
    }
}
