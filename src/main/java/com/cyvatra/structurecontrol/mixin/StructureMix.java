/*
 * Enforces per-structure generation limits by running before Structure.generate. It first repeats
 * the structure's generation-point search to learn whether pieces would be built, and where. If
 * they would, it asks a lazily loaded StructureCheckData about the matching config value. A true
 * result from checkMax or checkJigsawMax makes generate return StructureStart.INVALID_START in
 * place of the vanilla result. Built-in structures are matched by StructureType. All others are
 * matched by registry key, with selected minecraft paths checked against named limits before every
 * registered key goes through checkJigsawMax.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.data.StructureCheckData;
import com.cyvatra.structurecontrol.platform.Services;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Structure.class)
public abstract class StructureMix {

    /**
     * Mixin field added to every Structure instance, so each structure object holds its own
     * reference to the shared data.
     */
    @Unique
    private StructureCheckData structureControl$structureCheckData;

    @Unique
    private void structureControl$loadData() {
        // Loaded once per Structure instance, on the first generate call that finds a buildable
        // stub; getOrCreate is never reached for chunks where nothing would generate.
        if (this.structureControl$structureCheckData == null) {
            this.structureControl$structureCheckData = StructureCheckData.getOrCreate();
        }
    }

    /**
     * Rebuilds the GenerationContext that vanilla generate would use and runs
     * findValidGenerationPoint with it, so the search is done once here and again in the vanilla
     * body if it is not cancelled. Returns null when no stub is found or its pieces are empty.
     */
    @Unique
    private Vec3 structureControl$getCenter(Structure $this,
                                            RegistryAccess registryAccess,
                                            ChunkGenerator chunkGenerator,
                                            BiomeSource biomeSource,
                                            RandomState randomState,
                                            StructureTemplateManager structureTemplateManager,
                                            long seed,
                                            ChunkPos chunkPos,
                                            int references,
                                            LevelHeightAccessor heightAccessor,
                                            Predicate<Holder<Biome>> validBiome) {
        Structure.GenerationContext generationContext = new Structure.GenerationContext(registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, heightAccessor, validBiome);
        Optional<Structure.GenerationStub> optional = $this.findValidGenerationPoint(generationContext);
        if (optional.isPresent()) {
            StructurePiecesBuilder piecesBuilder = optional.get().getPiecesBuilder();
            // An empty pieces list means no structure would be placed, so such chunks are never
            // passed to the limit checks.
            if (!piecesBuilder.build().isEmpty()) {
                // The stub position is a block position; getCenter adds half a block on each axis,
                // e.g. (10, 64, -3) becomes (10.5, 64.5, -2.5).
                return optional.get().position().getCenter();
            }
        }
        return null;
    }

    @Inject(method = "generate", at = @At(value = "HEAD"), cancellable = true)
    public void generate(RegistryAccess registryAccess,
                         ChunkGenerator chunkGenerator,
                         BiomeSource biomeSource,
                         RandomState randomState,
                         StructureTemplateManager structureTemplateManager,
                         long seed,
                         ChunkPos chunkPos,
                         int references,
                         LevelHeightAccessor heightAccessor,
                         Predicate<Holder<Biome>> validBiome,
                         CallbackInfoReturnable<StructureStart> cir) {
        // The cast through Object lets the mixin treat itself as the target Structure.
        Structure structure = (Structure) (Object) this;
        Vec3 centerPos = structureControl$getCenter(structure,
                registryAccess,
                chunkGenerator,
                biomeSource,
                randomState,
                structureTemplateManager,
                seed,
                chunkPos,
                references,
                heightAccessor,
                validBiome);
        // Without a centre, the hook returns without cancelling, so vanilla generate runs and
        // produces its own result.
        if (centerPos == null) {
            return;
        }
        this.structureControl$loadData();
        // The text passed to the checks combines the chunk's minimum block corner (y is always 0)
        // with the centre, e.g. chunk (2, -1) and centre (40.5, 70.5, -9.5) give "Position 32 0
        // -16, Center 40.5 70.5 -9.5".
        String extraData = "Position " + chunkPos.getWorldPosition().getX() + " " + chunkPos.getWorldPosition().getY() + " " + chunkPos.getWorldPosition().getZ() + ", Center " + centerPos.x + " " + centerPos.y + " " + centerPos.z;
        // Each branch passes checkMax a fixed key string, the config value for that type and the
        // position text; only a true result cancels. A false result lets vanilla generation
        // continue.
        if (structure.type() == StructureType.STRONGHOLD) {
            if (this.structureControl$structureCheckData.checkMax("generateStronghold", Services.PLATFORM.config().generateStronghold(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.RUINED_PORTAL) {
            if (this.structureControl$structureCheckData.checkMax("generateRuinedPortal", Services.PLATFORM.config().generateRuinedPortal(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.BURIED_TREASURE) {
            if (this.structureControl$structureCheckData.checkMax("generateBuriedTreasure", Services.PLATFORM.config().generateBuriedTreasure(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.DESERT_PYRAMID) {
            if (this.structureControl$structureCheckData.checkMax("generateDesertPyramid", Services.PLATFORM.config().generateDesertPyramid(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.END_CITY) {
            if (this.structureControl$structureCheckData.checkMax("generateEndCity", Services.PLATFORM.config().generateEndCity(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.IGLOO) {
            if (this.structureControl$structureCheckData.checkMax("generateIgloo", Services.PLATFORM.config().generateIgloo(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.SHIPWRECK) {
            if (this.structureControl$structureCheckData.checkMax("generateShipwreck", Services.PLATFORM.config().generateShipwreck(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.OCEAN_RUIN) {
            if (this.structureControl$structureCheckData.checkMax("generateOceanRuin", Services.PLATFORM.config().generateOceanRuin(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.OCEAN_MONUMENT) {
            if (this.structureControl$structureCheckData.checkMax("generateOceanMonument", Services.PLATFORM.config().generateOceanMonument(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.MINESHAFT) {
            if (this.structureControl$structureCheckData.checkMax("generateMineshaft", Services.PLATFORM.config().generateMineshaft(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.FORTRESS) {
            // Branches are tested in order and only the first matching type is checked; reaching
            // the final else requires a type outside this whole list.
            if (this.structureControl$structureCheckData.checkMax("generateFortress", Services.PLATFORM.config().generateFortress(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.JUNGLE_TEMPLE) {
            if (this.structureControl$structureCheckData.checkMax("generateJungleTemple", Services.PLATFORM.config().generateJungleTemple(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.WOODLAND_MANSION) {
            if (this.structureControl$structureCheckData.checkMax("generateWoodlandMansion", Services.PLATFORM.config().generateWoodlandMansion(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.SWAMP_HUT) {
            if (this.structureControl$structureCheckData.checkMax("generateSwampHut", Services.PLATFORM.config().generateSwampHut(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else if (structure.type() == StructureType.NETHER_FOSSIL) {
            // Last of the type-matched branches; none of them falls through to checkJigsawMax.
            if (this.structureControl$structureCheckData.checkMax("generateNetherFossil", Services.PLATFORM.config().generateNetherFossil(), extraData)) {
                cir.setReturnValue(StructureStart.INVALID_START);
            }
        } else {
            // registryOrThrow throws if the registry access has no structure registry; getKey
            // yields null for a structure instance that is not registered there.
            ResourceLocation resourceLocation = registryAccess.registryOrThrow(Registries.STRUCTURE).getKey(structure);
            if (resourceLocation != null) {
                String modName = resourceLocation.getNamespace();
                String structureName = resourceLocation.getPath();
                // Logged for every generate call that reaches this point, so with debug on it
                // fires once per candidate chunk.
                if (Services.PLATFORM.config().logDebug()) {
                    Constants.LOG.info("Dynamic Structure Detected -> {}:{}", modName, structureName);
                }
                // Only the minecraft namespace reaches the named cases below; every other
                // namespace goes straight to checkJigsawMax.
                if (Objects.equals(modName, "minecraft")) {
                    // Unlisted paths skip the switch. A listed path whose checkMax returns false
                    // also continues to checkJigsawMax, so such a structure is checked by both.
                    switch (structureName) {
                        case "ancient_city" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateAncientCity", Services.PLATFORM.config().generateAncientCity(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        case "bastion_remnant" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateBastionRemnant", Services.PLATFORM.config().generateBastionRemnant(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        // Reached only when the structure's type is none of the types tested
                        // above, for example a minecraft:mansion entry whose type is not
                        // WOODLAND_MANSION.
                        case "mansion" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateMansion", Services.PLATFORM.config().generateMansion(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                // Returning here skips checkJigsawMax once generation is already
                                // cancelled.
                                return;
                            }
                        }
                        case "pillager_outpost" -> {
                            if (this.structureControl$structureCheckData.checkMax("generatePillagerOutpost", Services.PLATFORM.config().generatePillagerOutpost(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        case "trail_ruins" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateTrailRuins", Services.PLATFORM.config().generateTrailRuins(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        case "trial_chambers" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateTrialChambers", Services.PLATFORM.config().generateTrialChambers(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        // Each village variant has its own config value, so the variants are
                        // limited separately.
                        case "village_desert" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateVillageDesert", Services.PLATFORM.config().generateVillageDesert(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        case "village_plains" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateVillagePlains", Services.PLATFORM.config().generateVillagePlains(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        case "village_savanna" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateVillageSavanna", Services.PLATFORM.config().generateVillageSavanna(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        case "village_snowy" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateVillageSnowy", Services.PLATFORM.config().generateVillageSnowy(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                        case "village_taiga" -> {
                            if (this.structureControl$structureCheckData.checkMax("generateVillageTaiga", Services.PLATFORM.config().generateVillageTaiga(), extraData)) {
                                cir.setReturnValue(StructureStart.INVALID_START);
                                return;
                            }
                        }
                    }
                }
                // Namespace and path are passed separately, so limits here are keyed by both parts
                // of the id.
                if (this.structureControl$structureCheckData.checkJigsawMax(modName, structureName, extraData)) {
                    cir.setReturnValue(StructureStart.INVALID_START);
                }
            } else {
                // With no registry key there is nothing to check by name, so generation proceeds
                // unchanged.
                if (Services.PLATFORM.config().logDebug()) {
                    Constants.LOG.warn("Unknown resourceLocation");
                }
            }
        }
    }
}
