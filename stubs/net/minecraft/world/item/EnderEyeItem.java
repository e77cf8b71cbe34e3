// Stand-in for Minecraft's EnderEyeItem (the game, not served here): thrown, an eye of ender is used
// up; used on an end portal frame without an eye, it fills the frame and is used up.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EnderEyeItem extends Item {

    public InteractionResult useOn(UseOnContext context) {
        final BlockPos pos = context.getClickedPos();
        final BlockState state = context.getLevel().getBlockState(pos);
        if (!state.is(Blocks.END_PORTAL_FRAME) || state.hasEye()) {
            return InteractionResult.PASS;
        }
        context.getLevel().setBlock(pos, new BlockState(Blocks.END_PORTAL_FRAME, true), 2);
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        final ItemStack stack = player.getItemInHand(hand);
        stack.shrink(1);
        return InteractionResultHolder.success(stack);
    }
}
