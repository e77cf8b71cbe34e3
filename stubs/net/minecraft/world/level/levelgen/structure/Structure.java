// Stand-in for Minecraft's Structure (the game, not served here): a kind of structure of a
// StructureType. It is placed in the middle of a chunk where the biome predicate allows, as one
// piece over that chunk from Y 60 to 80.
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class Structure {

    private final StructureType type;

    public Structure(StructureType type) {
        this.type = type;
    }

    public StructureType type() {
        return type;
    }

    public StructureStart generate(RegistryAccess registryAccess,
                                   ChunkGenerator chunkGenerator,
                                   BiomeSource biomeSource,
                                   RandomState randomState,
                                   StructureTemplateManager structureTemplateManager,
                                   long seed,
                                   ChunkPos chunkPos,
                                   int references,
                                   LevelHeightAccessor heightAccessor,
                                   Predicate<Holder<Biome>> validBiome) {
        // The references argument is ignored here, whereas the game passes it into the
        // StructureStart it creates.
        final Optional<GenerationStub> stub = findValidGenerationPoint(new GenerationContext(registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, heightAccessor, validBiome));
        if (stub.isPresent()) {
            final StructureStart start = new StructureStart(this, chunkPos, stub.get().getPiecesBuilder().build());
            if (start.isValid()) {
                return start;
            }
        }
        return StructureStart.INVALID_START;
    }

    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) {
        final BlockPos position = context.chunkPos().getMiddleBlockPosition(64);
        // The biome is looked up at block coordinates and without the random state's climate
        // sampler, whereas the game converts them to quart positions and passes the sampler.
        if (!context.validBiome().test(context.biomeSource().getNoiseBiome(position.getX(), position.getY(), position.getZ()))) {
            return Optional.empty();
        }
        final BlockPos corner = context.chunkPos().getWorldPosition();
        return Optional.of(new GenerationStub(position, builder -> builder.addPiece(new BoundingBox(corner.getX(), 60, corner.getZ(), corner.getX() + 15, 80, corner.getZ() + 15))));
    }

    public record GenerationContext(RegistryAccess registryAccess,
                                    ChunkGenerator chunkGenerator,
                                    BiomeSource biomeSource,
                                    RandomState randomState,
                                    StructureTemplateManager structureTemplateManager,
                                    long seed,
                                    ChunkPos chunkPos,
                                    LevelHeightAccessor heightAccessor,
                                    Predicate<Holder<Biome>> validBiome) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {

        public StructurePiecesBuilder getPiecesBuilder() {
            final StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
