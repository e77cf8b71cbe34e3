// Stand-in for Minecraft's BuiltInRegistries (the game, not served here): the registries fixed at
// start, here only the blocks.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {

    public static final Registry<Block> BLOCK = new Registry<>(new ResourceKey<>(ResourceLocation.withDefaultNamespace("block")));
}
