// Stand-in for Minecraft's LevelHeightAccessor (the game, not served here): what knows a level's
// heights; nothing here asks it.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
