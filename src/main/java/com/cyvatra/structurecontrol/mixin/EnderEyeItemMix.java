package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.platform.Services;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Eye of ender hooks that can stop the eye from being thrown or set into an end portal frame.
 */
@Mixin(EnderEyeItem.class)
public abstract class EnderEyeItemMix {

    /**
     * Runs before the vanilla use body, which throws the eye. With throwing turned off it returns a
     * pass and leaves the stack untouched.
     */
    @Inject(method = "use", at = @At(value = "HEAD"), cancellable = true)
    private void use(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        if (!Services.PLATFORM.config().throwEyeOfEnder()) {
            cir.setReturnValue(InteractionResultHolder.pass(player.getItemInHand(hand)));
        }
    }

    /**
     * Runs before the vanilla useOn body, which sets the eye into an end portal frame. With that
     * turned off it returns a pass and leaves the frame and the stack untouched.
     */
    @Inject(method = "useOn", at = @At(value = "HEAD"), cancellable = true)
    private void useOn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        if (!Services.PLATFORM.config().useEyeOfEnder()) {
            cir.setReturnValue(InteractionResult.PASS);
        }
    }
}
