/*
 * Stops fire from lighting a nether portal when portal activation is turned off in the config.
 * When fire is placed into air, its six face neighbours are looked up by registry id in
 * Constants.NETHER_PORTAL_BLOCKS. If any of them matches, the vanilla onPlace body is skipped and
 * only its survival check and fire tick are run. The id set is filled lazily from the config the
 * first time it is found empty.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.platform.Services;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FireBlock.class)
public abstract class FireBlockMix {

    /**
     * Shadow of FireBlock's private static tick-delay helper; at runtime calls go to the real
     * method, so this body exists only to satisfy the compiler.
     */
    @Shadow
    private static int getFireTickDelay(RandomSource random) {
        throw new AssertionError();
    }

    /**
     * Runs before the vanilla onPlace body. Cancelling skips that whole body, but only for fire
     * placed into air while portal activation is turned off; the survival check and the fire tick
     * that follow the portal in that body are then done here.
     */
    @Inject(method = "onPlace", at = @At(value = "HEAD"), cancellable = true)
    private void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving, CallbackInfo ci) {
        // Only placements over air are affected, so fire replacing any other block, or any
        // placement while activation is enabled, always runs the vanilla body unchanged.
        if (!Services.PLATFORM.config().activateNetherPortal() && oldState.getBlock() == Blocks.AIR) {
            // If the configured list is itself empty, the set stays empty and this reload runs
            // again on every placement, with no neighbour ever matching.
            if (Constants.NETHER_PORTAL_BLOCKS.isEmpty()) {
                Constants.setNetherPortalBlocks(Services.PLATFORM.config().activateNetherPortalBlocks());
            }
            // Neighbour checks short-circuit, so the first matching face decides and the rest are
            // not read.
            if (this.structureControl$isObsidian(level, pos.below()) ||
                    this.structureControl$isObsidian(level, pos.above()) ||
                    this.structureControl$isObsidian(level, pos.north()) ||
                    this.structureControl$isObsidian(level, pos.south()) ||
                    this.structureControl$isObsidian(level, pos.east()) ||
                    this.structureControl$isObsidian(level, pos.west())) {
                // Fire that cannot stay is removed, yet the tick below is still scheduled at the
                // same position, as in the part of the vanilla body kept here.
                if (!state.canSurvive(level, pos)) {
                    level.removeBlock(pos, false);
                }
                // The Object cast is required because the mixin class is not a FireBlock at
                // compile time.
                level.scheduleTick(pos, (FireBlock) (Object) this, getFireTickDelay(level.random));
                ci.cancel();
            }
        }
    }

    @Unique
    private boolean structureControl$isObsidian(Level level, BlockPos blockPos) {
        // The key's toString has the form namespace:path, so the configured entries must be full
        // ids in that form to match.
        return Constants.NETHER_PORTAL_BLOCKS.contains(BuiltInRegistries.BLOCK.getKey(level.getBlockState(blockPos).getBlock()).toString());
    }
}
