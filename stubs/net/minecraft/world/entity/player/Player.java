// Stand-in for Minecraft's Player (the game, not served here): a player at a block position, with
// the stack in its main hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {

    private final BlockPos position;
    private ItemStack mainHand;

    public Player(BlockPos position, ItemStack mainHand) {
        this.position = position;
        this.mainHand = mainHand;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return mainHand;
    }
}
