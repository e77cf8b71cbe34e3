// Stand-in for Minecraft's Blocks (the game, not served here): the blocks the stand-in world knows,
// registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {

    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block DIRT = register("dirt", new Block());
    public static final Block OBSIDIAN = register("obsidian", new Block());
    public static final Block FIRE = register("fire", new FireBlock());
    public static final Block NETHER_PORTAL = register("nether_portal", new Block());
    public static final Block END_PORTAL_FRAME = register("end_portal_frame", new Block());

    private static Block register(String id, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
    }
}
