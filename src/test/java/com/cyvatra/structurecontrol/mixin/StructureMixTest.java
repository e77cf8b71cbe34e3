/*
 * Checks the per-world structure limits. Each start is counted under its config key, and
 * generation stops once a positive limit is reached. A limit of -1 counts without stopping, and
 * counts are saved with the world. The counting is reached two ways: generated drives a
 * ChunkGenerator over a row of chunks, and start calls Structure.generate directly with a fixed
 * answer to the biome check.
 */
package com.cyvatra.structurecontrol.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvatra.structurecontrol.Worlds;
import com.cyvatra.structurecontrol.data.StructureCheckData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureMixTest {

    /**
     * Tries the structure in as many chunks as attempts, as the host generates them, and counts
     * those it generated.
     */
    private static int generated(MinecraftServer server, String id, int attempts) {
        final Structure structure = server.registryAccess().registryOrThrow(Registries.STRUCTURE).get(id(id));
        final ChunkGenerator generator = new ChunkGenerator();
        int generated = 0;
        // The chunks tried are x = 0 to attempts - 1 at z = 0, so each attempt is a fresh chunk.
        for (int x = 0; x < attempts; x++) {
            if (generator.tryGenerateStructure(structure, server.overworld(), new ChunkPos(x, 0))) {
                generated++;
            }
        }
        return generated;
    }

    /**
     * Generates the structure in one chunk as Minecraft calls it, the level's registries asked
     * through the level's server.
     */
    private static StructureStart start(MinecraftServer server, String id, int x, boolean validBiome) {
        final ServerLevel level = server.overworld();
        // Null or 0 is passed for the arguments the test does not need. The biome predicate
        // returns validBiome for every biome.
        return level.registryAccess().registryOrThrow(Registries.STRUCTURE).get(id(id))
                .generate(level.registryAccess(), null, new BiomeSource(), null, null, 0L, new ChunkPos(x, 0), 0, level, biome -> validBiome);
    }

    private static ResourceLocation id(String id) {
        final String[] parts = id.split(":");
        // The id is split on colons; an id without a colon makes parts[1] throw
        // ArrayIndexOutOfBoundsException.
        return new ResourceLocation(parts[0], parts[1]);
    }

    @Test
    void typeLimitStopsAtItsMaxAndMinusOneOnlyCounts(@TempDir Path world) throws Exception {
        final MinecraftServer server = Worlds.open(world, "[worldgen]", "generateIgloo = 2", "generateMineshaft = -1");
        assertTrue(start(server, "minecraft:igloo", 0, true).isValid());
        assertTrue(start(server, "minecraft:igloo", 1, true).isValid());
        // The third igloo, past the limit of 2, gets the shared INVALID_START object itself, not
        // just some invalid start.
        assertSame(StructureStart.INVALID_START, start(server, "minecraft:igloo", 2, true));

        // With -1, all 5 of 5 mineshafts generate.
        assertEquals(5, generated(server, "minecraft:mineshaft", 5));
        // The counts are read back by saving the world's StructureCheckData into an empty tag.
        final CompoundTag counts = StructureCheckData.getOrCreate().save(new CompoundTag(), server.registryAccess());
        // A -1 key is still counted: 5. The refused third igloo did not raise its count above 2.
        assertEquals(5, counts.getInt(StructureCheckData.GENERATE_MINESHAFT_KEY));
        assertEquals(2, counts.getInt(StructureCheckData.GENERATE_IGLOO_KEY));
    }

    @Test
    void structureWithNoGenerationPointCountsNothing(@TempDir Path world) throws Exception {
        final MinecraftServer server = Worlds.open(world, "[worldgen]", "generateIgloo = 1");
        // The biome check fails, so no start is made and nothing is counted. The one allowed igloo
        // is left for generated, which makes 1 of 2.
        assertSame(StructureStart.INVALID_START, start(server, "minecraft:igloo", 0, false));
        assertEquals(1, generated(server, "minecraft:igloo", 2));
    }

    @Test
    void namedVillageHasItsOwnLimitAndModdedEntryAppliesToo(@TempDir Path world) throws Exception {
        final MinecraftServer server = Worlds.open(world, "[worldgen]", "generateVillagePlains = 2", "generateVillageTaiga = 3",
                "generateModdedStructure = \"minecraft:village_taiga:1\"");
        assertEquals(2, generated(server, "minecraft:village_plains", 3));
        // The type limit is 3, but the modded entry minecraft:village_taiga:1 also applies, and 1
        // of 3 generate.
        assertEquals(1, generated(server, "minecraft:village_taiga", 3));
    }

    /**
     * "wildmod-r*" comes before "wildmod-*" in the entries' hash order, so only the wildcard's
     * priority keeps wildmod:ruin from being counted under r*.
     */
    @Test
    void moddedEntriesWildcardBeforePrefixBeforeExactName(@TempDir Path world) throws Exception {
        final MinecraftServer server = Worlds.open(world, "[worldgen]", "generateModdedStructure = \"wildmod:*:1, wildmod:r*:5, wildmod:ruin:5, prefmod:ruin*:1,"
                + " prefmod:ruins:5, exactmod:tower:2, twopartmod:tower, nanmod:keep:many\"");
        final Registry<Structure> structures = server.registryAccess().registryOrThrow(Registries.STRUCTURE);
        for (String modded : new String[] {"wildmod:ruin", "wildmod:b", "prefmod:ruin_small", "prefmod:ruins", "exactmod:tower", "twopartmod:tower", "nanmod:keep"}) {
            // The modded ids are added to the registry so that generated can look them up.
            structures.register(id(modded), new Structure(StructureType.JIGSAW));
        }
        // wildmod:* with limit 1 covers both ids: 1 of 6 attempts. wildmod:r* and wildmod:ruin,
        // each with limit 5, would have let more through.
        assertEquals(1, generated(server, "wildmod:ruin", 3) + generated(server, "wildmod:b", 3));
        // prefmod:ruin* covers ruins ahead of the exact entry prefmod:ruins:5, so the two ids
        // share one start between them.
        assertEquals(1, generated(server, "prefmod:ruin_small", 3) + generated(server, "prefmod:ruins", 3));
        assertEquals(2, generated(server, "exactmod:tower", 3));
        // The entry with no limit part restricts nothing, so 3 of 3 generate. The entry whose
        // limit "many" is not a number lets none through, so 0 of 3.
        assertEquals(3, generated(server, "twopartmod:tower", 3));
        assertEquals(0, generated(server, "nanmod:keep", 3));
    }

    @Test
    void countsStayWithTheWorld(@TempDir Path world) throws Exception {
        final MinecraftServer first = Worlds.open(world, "[worldgen]", "generateIgloo = 2");
        // The first world uses 1 of its limit of 2 and is then saved.
        assertEquals(1, generated(first, "minecraft:igloo", 1));
        first.saveEverything();

        // Reopened, the saved count of 1 leaves room for only 1 more in 3 attempts, where a fresh
        // count would allow 2.
        assertEquals(1, generated(Worlds.open(world, "[worldgen]", "generateIgloo = 2"), "minecraft:igloo", 3));
    }

    @Test
    void logDebugLogsCountsAndCancels(@TempDir Path world) throws Exception {
        final MinecraftServer server = Worlds.open(world, "[general]", "logDebug = true", "[worldgen]", "generateIgloo = 1");
        // The debug lines are caught from System.err. The finally restores the stream, so later
        // output does not go into this buffer.
        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            generated(server, "minecraft:igloo", 2);
        } finally {
            System.setErr(err);
        }
        // With limit 1 over 2 chunks, the first start logs the count rising to 1 and the second
        // logs the cancel.
        assertTrue(log.toString().contains("checkMax INCREASE key generateIgloo, new value 1"), log.toString());
        assertTrue(log.toString().contains("checkMax key generateIgloo CANCEL"), log.toString());
    }
}
