// Stand-in for Minecraft's Level (the game, not served here): the blocks of a world. Setting a block
// calls the new block's onPlace with the block it replaced; block ticks are scheduled, not run.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.LevelTicks;

public abstract class Level implements LevelReader {

    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("overworld"));

    public final RandomSource random = new Random()::nextInt;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final LevelTicks<Block> blockTicks = new LevelTicks<>();

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        final BlockState oldState = getBlockState(pos);
        blocks.put(pos, state);
        state.onPlace(this, pos, oldState, false);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        blockTicks.schedule(pos, block);
    }

    public LevelTicks<Block> getBlockTicks() {
        return blockTicks;
    }
}
