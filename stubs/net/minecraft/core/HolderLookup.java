// Stand-in for Minecraft's HolderLookup (the game, not served here): saved data is read and written
// with the registries at hand.
package net.minecraft.core;

public interface HolderLookup {

    interface Provider {
    }
}
