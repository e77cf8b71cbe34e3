// Stand-in for Minecraft's InteractionResult (the game, not served here): whether using an item did
// something.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
