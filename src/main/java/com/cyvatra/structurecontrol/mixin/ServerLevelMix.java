/*
 * Each call to ServerLevel.getServer first copies that level's final server field into the static
 * StructureCheckData.server field, overwriting the previous value. The returned server is left
 * unchanged.
 */
package com.cyvatra.structurecontrol.mixin;

import com.cyvatra.structurecontrol.data.StructureCheckData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMix {

    /**
     * Shadowed so the mixin can read ServerLevel's own server field.
     */
    @Shadow
    @Final
    private MinecraftServer server;

    @Inject(method = "getServer", at = @At(value = "HEAD"))
    private void getServer(CallbackInfoReturnable<MinecraftServer> cir) {
        // The field is static and shared, so the level whose getServer ran last supplies the
        // value.
        StructureCheckData.server = server;
    }

}
