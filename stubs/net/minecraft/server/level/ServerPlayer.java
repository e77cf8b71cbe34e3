// Stand-in for Minecraft's ServerPlayer (the game, not served here): a player on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {

    public ServerPlayer(BlockPos position, ItemStack mainHand) {
        super(position, mainHand);
    }
}
