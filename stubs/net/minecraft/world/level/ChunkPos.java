// Stand-in for Minecraft's ChunkPos (the game, not served here): a 16 by 16 column of the world.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {

    public ChunkPos(BlockPos pos) {
        this(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /**
     * The chunk's lowest corner, at Y 0.
     */
    public BlockPos getWorldPosition() {
        return new BlockPos(x << 4, 0, z << 4);
    }

    public BlockPos getMiddleBlockPosition(int y) {
        return new BlockPos((x << 4) + 8, y, (z << 4) + 8);
    }
}
