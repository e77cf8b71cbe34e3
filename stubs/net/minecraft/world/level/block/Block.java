// Stand-in for Minecraft's Block (the game, not served here): a kind of block and its default state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class Block {

    private final BlockState defaultState = new BlockState(this, false);

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /**
     * Called after the block is set in the level, with the state it replaced.
     */
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }
}
