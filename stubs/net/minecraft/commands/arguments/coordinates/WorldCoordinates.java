// Stand-in for Minecraft's WorldCoordinates (the game, not served here): coordinates given to a
// command; the stand-in knows absolute ones alone.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public record WorldCoordinates(double x, double y, double z) {

    public static WorldCoordinates absolute(double x, double y, double z) {
        return new WorldCoordinates(x, y, z);
    }

    public BlockPos getBlockPos(CommandSourceStack source) {
        return BlockPos.containing(x, y, z);
    }
}
