// Stand-in for Minecraft's Structures (the game, not served here): the vanilla structures by id, one
// for each StructureType and the named jigsaw structures, built anew for each server.
package net.minecraft.data.worldgen;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class Structures {

    /**
     * Builds and returns a new registry, unlike the game, whose bootstrap registers into a context
     * it is given; ids the game has, such as ocean_ruin_warm and the ruined portal variants, are
     * left out.
     */
    public static Registry<Structure> bootstrap() {
        final Registry<Structure> registry = new Registry<>(Registries.STRUCTURE);
        register(registry, "stronghold", StructureType.STRONGHOLD);
        register(registry, "ruined_portal", StructureType.RUINED_PORTAL);
        register(registry, "buried_treasure", StructureType.BURIED_TREASURE);
        register(registry, "desert_pyramid", StructureType.DESERT_PYRAMID);
        register(registry, "end_city", StructureType.END_CITY);
        register(registry, "igloo", StructureType.IGLOO);
        register(registry, "shipwreck", StructureType.SHIPWRECK);
        register(registry, "ocean_ruin_cold", StructureType.OCEAN_RUIN);
        register(registry, "monument", StructureType.OCEAN_MONUMENT);
        register(registry, "mineshaft", StructureType.MINESHAFT);
        register(registry, "fortress", StructureType.FORTRESS);
        register(registry, "jungle_pyramid", StructureType.JUNGLE_TEMPLE);
        register(registry, "mansion", StructureType.WOODLAND_MANSION);
        register(registry, "swamp_hut", StructureType.SWAMP_HUT);
        register(registry, "nether_fossil", StructureType.NETHER_FOSSIL);
        for (String jigsaw : new String[] {"ancient_city", "bastion_remnant", "pillager_outpost", "trail_ruins", "trial_chambers",
                "village_desert", "village_plains", "village_savanna", "village_snowy", "village_taiga"}) {
            register(registry, jigsaw, StructureType.JIGSAW);
        }
        return registry;
    }

    private static void register(Registry<Structure> registry, String id, StructureType type) {
        registry.register(ResourceLocation.withDefaultNamespace(id), new Structure(type));
    }
}
