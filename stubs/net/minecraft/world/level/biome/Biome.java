// Stand-in for Minecraft's Biome (the game, not served here): the stand-in world has one biome.
package net.minecraft.world.level.biome;

public class Biome {
}
