// Stand-in for Minecraft's LevelReader (the game, not served here): what a block reads of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelReader extends LevelHeightAccessor {

    BlockState getBlockState(BlockPos pos);
}
