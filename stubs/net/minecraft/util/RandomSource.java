// Stand-in for Minecraft's RandomSource (the game, not served here): a level's source of random numbers.
package net.minecraft.util;

public interface RandomSource {

    int nextInt(int bound);
}
