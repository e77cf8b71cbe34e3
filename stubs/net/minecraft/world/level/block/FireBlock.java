// Stand-in for Minecraft's FireBlock (the game, not served here): fire placed on obsidian lights a
// nether portal where it stands; other fire stays only on a block and schedules its tick.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {

    private static int getFireTickDelay(RandomSource random) {
        return 30 + random.nextInt(10);
    }

    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return !level.getBlockState(pos.below()).is(Blocks.AIR);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        if (level.getBlockState(pos.below()).is(Blocks.OBSIDIAN)) {
            level.setBlock(pos, Blocks.NETHER_PORTAL.defaultBlockState(), 3);
        } else if (!state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
        }
        level.scheduleTick(pos, this, getFireTickDelay(level.random));
    }
}
