// Stand-in for Minecraft's InteractionHand (the game, not served here): the hand a player uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
