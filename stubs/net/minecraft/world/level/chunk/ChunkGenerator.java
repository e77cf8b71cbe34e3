// Stand-in for Minecraft's ChunkGenerator (the game, not served here): tries a structure in a chunk,
// as the game does for each chunk it generates, and keeps a valid start in the level.
package net.minecraft.world.level.chunk;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkGenerator {

    private final BiomeSource biomeSource = new BiomeSource();

    /**
     * The stand-in world has no noise and no templates, and every biome suits every structure.
     */
    public boolean tryGenerateStructure(Structure structure, ServerLevel level, ChunkPos chunkPos) {
        final StructureStart start = structure.generate(level.registryAccess(), this, biomeSource, null, null, 0L, chunkPos, 0, level, biome -> true);
        if (start.isValid()) {
            level.structureManager().setStartForStructure(start);
            return true;
        }
        return false;
    }
}
