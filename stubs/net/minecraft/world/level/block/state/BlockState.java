// Stand-in for Minecraft's BlockState (the game, not served here): a block as it stands in the level;
// of the block properties the stand-in keeps one, whether an end portal frame holds an eye.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

public class BlockState {

    private final Block block;
    private final boolean eye;

    public BlockState(Block block, boolean eye) {
        this.block = block;
        this.eye = eye;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean hasEye() {
        return eye;
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return block.canSurvive(this, level, pos);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        block.onPlace(this, level, pos, oldState, isMoving);
    }
}
