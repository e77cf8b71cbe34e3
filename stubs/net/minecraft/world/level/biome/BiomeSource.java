// Stand-in for Minecraft's BiomeSource (the game, not served here): the biome at a point; the
// stand-in world has one biome everywhere.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class BiomeSource {

    private final Holder<Biome> biome = new Holder.Direct<>(new Biome());

    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        return biome;
    }
}
