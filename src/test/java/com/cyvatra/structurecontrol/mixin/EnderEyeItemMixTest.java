/*
 * Checks that each eye of ender switch blocks only its own action. With one switch off, the other
 * action still uses up an eye, so both cases end with two of the three eyes left. Only the frame's
 * state tells which action ran.
 */
package com.cyvatra.structurecontrol.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvatra.structurecontrol.Worlds;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnderEyeItemMixTest {

    /**
     * One block east of the player at 0,64,0.
     */
    private static final BlockPos FRAME = new BlockPos(1, 64, 0);

    /**
     * A player with three eyes throws one and uses one on an empty end portal frame; gives the eyes
     * left in the hand.
     */
    private static int throwAndSetEye(ServerLevel level) {
        final EnderEyeItem eye = new EnderEyeItem();
        final ServerPlayer player = new ServerPlayer(new BlockPos(0, 64, 0), new ItemStack(eye, 3));
        // Flag 3 updates neighbours and sends the change to clients, as in Minecraft's setBlock.
        level.setBlock(FRAME, Blocks.END_PORTAL_FRAME.defaultBlockState(), 3);
        // The throw comes first, on the same stack. If the throw is stopped, all three eyes are
        // still there when useOn runs.
        eye.use(level, player, InteractionHand.MAIN_HAND);
        eye.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, FRAME));
        return player.getItemInHand(InteractionHand.MAIN_HAND).getCount();
    }

    @Test
    void throwingStoppedWhenTurnedOff(@TempDir Path world) throws Exception {
        final ServerLevel level = Worlds.open(world, "[general]", "throwEyeOfEnder = false", "useEyeOfEnder = true").overworld();
        // Throw stopped: 3 stay after use, and useOn sets one into the frame, leaving 2 and an eye
        // in the frame.
        assertEquals(2, throwAndSetEye(level));
        assertTrue(level.getBlockState(FRAME).hasEye());
    }

    @Test
    void settingIntoFrameStoppedWhenTurnedOff(@TempDir Path world) throws Exception {
        final ServerLevel level = Worlds.open(world, "[general]", "throwEyeOfEnder = true", "useEyeOfEnder = false").overworld();
        // Throw allowed: 3 become 2, and useOn is stopped, so the count stays 2 and the frame
        // stays empty.
        assertEquals(2, throwAndSetEye(level));
        assertFalse(level.getBlockState(FRAME).hasEye());
    }
}
