// Stand-in for Minecraft's Registries (the game, not served here): the keys of the registries that
// a server builds per world.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class Registries {

    public static final ResourceKey<Registry<Structure>> STRUCTURE = new ResourceKey<>(ResourceLocation.withDefaultNamespace("worldgen/structure"));
}
