// Stand-in for Minecraft's RandomState (the game, not served here): the world's noise; the stand-in
// generation uses none.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
