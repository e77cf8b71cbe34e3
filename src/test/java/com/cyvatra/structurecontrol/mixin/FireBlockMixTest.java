/*
 * Checks that fire set on obsidian makes a nether portal when activateNetherPortal is true, or
 * when the block under it is not in activateNetherPortalBlocks. It also checks that fire denied a
 * portal still acts as fire: it keeps its tick on a floor and goes out in the air.
 */
package com.cyvatra.structurecontrol.mixin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvatra.structurecontrol.Constants;
import com.cyvatra.structurecontrol.Worlds;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FireBlockMixTest {

    @TempDir
    Path world;

    /**
     * The block list is read from the config the first time it is needed in a run.
     */
    @BeforeEach
    void newRun() {
        // The list is static and shared between tests. Without clearing it, a list filled from an
        // earlier test's config would stay in place.
        Constants.NETHER_PORTAL_BLOCKS.clear();
    }

    /**
     * Each call rewrites the config in the same temp folder and opens the world again, so two
     * calls in one test see different settings.
     */
    private boolean fireOnObsidianLightsPortal(String... config) throws Exception {
        final ServerLevel level = Worlds.open(world, config).overworld();
        final BlockPos fire = new BlockPos(0, 64, 0);
        level.setBlock(fire.below(), Blocks.OBSIDIAN.defaultBlockState(), 3);
        level.setBlock(fire, Blocks.FIRE.defaultBlockState(), 3);
        return level.getBlockState(fire).is(Blocks.NETHER_PORTAL);
    }

    @Test
    void portalLightsOnlyWhenActivationIsOn() throws Exception {
        assertFalse(fireOnObsidianLightsPortal("[general]", "activateNetherPortal = false"));
        assertTrue(fireOnObsidianLightsPortal("[general]", "activateNetherPortal = true"));
    }

    @Test
    void portalLightsBesideBlocksNotListed() throws Exception {
        // Activation is off, but the list holds only stone. Obsidian is not listed, so the portal
        // still lights.
        assertTrue(fireOnObsidianLightsPortal("[general]", "activateNetherPortal = false", "activateNetherPortalBlocks = \"minecraft:stone\""));
    }

    @Test
    void fireKeptFromPortalStillBurns() throws Exception {
        final ServerLevel level = Worlds.open(world, "[general]", "activateNetherPortal = false").overworld();
        final BlockPos onFloor = new BlockPos(0, 64, 0);
        level.setBlock(onFloor.below(), Blocks.OBSIDIAN.defaultBlockState(), 3);
        level.setBlock(onFloor, Blocks.FIRE.defaultBlockState(), 3);
        assertTrue(level.getBlockState(onFloor).is(Blocks.FIRE));
        // The fire stays a fire block and still has a scheduled fire tick, so refusing the portal
        // did not stop the fire's ticking.
        assertTrue(level.getBlockTicks().hasScheduledTick(onFloor, Blocks.FIRE));

        final BlockPos inAir = new BlockPos(5, 70, 0);
        level.setBlock(inAir.north(), Blocks.OBSIDIAN.defaultBlockState(), 3);
        level.setBlock(inAir, Blocks.FIRE.defaultBlockState(), 3);
        // This fire has no block below it and only obsidian to its north. It does not stay, and
        // the spot ends as air.
        assertTrue(level.getBlockState(inAir).is(Blocks.AIR));
    }
}
