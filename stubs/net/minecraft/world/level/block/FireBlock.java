// Stand-in for Minecraft's FireBlock (the game, not served here): fire placed on obsidian lights a
// nether portal where it stands.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (level.getBlockState(pos.below()).is(Blocks.OBSIDIAN)) {
            level.setBlock(pos, Blocks.NETHER_PORTAL.defaultBlockState(), 3);
        }
    }
}
