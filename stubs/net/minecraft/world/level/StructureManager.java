// Stand-in for Minecraft's StructureManager (the game, not served here): the structure starts kept
// for each chunk.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {

    private final Map<ChunkPos, List<StructureStart>> starts = new HashMap<>();

    /**
     * Appends, so the same structure tried twice in one chunk keeps two starts; the game keeps one
     * per structure.
     */
    public void setStartForStructure(StructureStart start) {
        starts.computeIfAbsent(start.getChunkPos(), chunk -> new ArrayList<>()).add(start);
    }

    public List<StructureStart> startsForStructure(ChunkPos chunkPos, Predicate<Structure> structurePredicate) {
        return starts.getOrDefault(chunkPos, List.of()).stream().filter(start -> structurePredicate.test(start.getStructure())).toList();
    }
}
