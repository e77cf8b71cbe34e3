// Stand-in for the start of Minecraft's dedicated server with NeoForge (the host, not served here):
// the example that plays the host. It constructs the mod as NeoForge does, opens the world folder
// named on the command line (default run/world), generates every registered structure in each chunk
// of a square around spawn and saves the world on exit.
package net.minecraft.server;

import com.cyvatra.structurecontrol.StructureControl;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

public class Main {

    /**
     * Chunks from -2 to 2 on both axes around the spawn chunk.
     */
    private static final int SPAWN_RADIUS = 2;

    public static void main(String[] args) {
        final MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "run/world"));
        final ServerLevel level = server.overworld();
        final ChunkGenerator generator = new ChunkGenerator();
        final Registry<Structure> structures = server.registryAccess().registryOrThrow(Registries.STRUCTURE);
        final int chunks = (2 * SPAWN_RADIUS + 1) * (2 * SPAWN_RADIUS + 1);
        for (ResourceLocation id : structures.keySet()) {
            int generated = 0;
            for (int x = -SPAWN_RADIUS; x <= SPAWN_RADIUS; x++) {
                for (int z = -SPAWN_RADIUS; z <= SPAWN_RADIUS; z++) {
                    if (generator.tryGenerateStructure(structures.get(id), level, new ChunkPos(x, z))) {
                        generated++;
                    }
                }
            }
            System.out.println(id + ": " + generated + " generated, " + (chunks - generated) + " stopped");
        }
        server.saveEverything();
    }

    public static MinecraftServer start(Path worldFolder) {
        final ModContainer mod = new ModContainer("structurecontrol");
        new StructureControl(BusBuilder.builder().build(), mod);
        return new MinecraftServer(worldFolder, mod);
    }
}
