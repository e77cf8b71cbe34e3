/*
 * Registers the structurecontrol command tree with Brigadier: an admin branch with find and reload
 * that needs permission level 4, and a ver subcommand open to any source. Handlers reply through
 * sendSuccess, whose second argument is true only when the source is not a player. Every branch
 * returns 1 to Brigadier whatever its handler did.
 */
package com.cyvatra.structurecontrol.command;

import com.cyvatra.structurecontrol.platform.Services;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.WorldCoordinates;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class GenericCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier applies requires to the whole node no matter where it sits in the chain, so
        // the root stays open at level 0 while the admin children stay gated at level 4.
        dispatcher.register(
                Commands.literal("structurecontrol")
                        .then(Commands.literal("admin")
                                .requires(source -> source.hasPermission(4))
                                .then(Commands.literal("find").executes(context -> {findStructures(context);return 1;}))
                                .then(Commands.literal("reload")
                                        .requires(source -> source.hasPermission(4))
                                        .executes(context -> {reload(context); return 1;})
                                )
                        )
                        .requires(source -> source.hasPermission(0))
                        .then(Commands.literal("ver").executes(context -> {
                            context.getSource().sendSuccess(() -> Component.literal("§2Structure Control, version 1.8.5 by §9Mossfeather"), !context.getSource().isPlayer());
                            return 1;
                        }))
        );
    }

    private static void reload(CommandContext<CommandSourceStack> context) {
        // The boolean from Services.PLATFORM.reload() only picks which of the two replies is sent.
        context.getSource().sendSuccess(() -> Component.literal(Services.PLATFORM.reload() ? "§aReload finished" : "§4Reload failed"), !context.getSource().isPlayer());
    }

    private static void findStructures(CommandContext<CommandSourceStack> context) {
        // Console and other non-player sources get no reply at all, because the lookup is centred
        // on a player.
        if (!context.getSource().isPlayer()) {
            return;
        }

        final var player = context.getSource().getPlayer();
        if (player == null) {
            return;
        }

        final var level = context.getSource().getLevel();
        final var playerPos = player.blockPosition();

        final var centerPos = WorldCoordinates
                .absolute(playerPos.getX(), playerPos.getY(), playerPos.getZ())
                .getBlockPos(context.getSource());
        final var structureManager = level.structureManager();

        // Only structure starts referenced from the player's chunk are fetched, with a predicate
        // that accepts every structure. The filter then keeps those whose bounding box contains
        // the player's block, so standing in that chunk but outside every box yields the not-found
        // reply.
        final var structureStarts = structureManager.startsForStructure(new ChunkPos(centerPos), (structure) -> true);
        final var found = structureStarts
                .stream()
                .filter((s) -> s.getBoundingBox().isInside(centerPos))
                .map(StructureStart::getStructure)
                .toList();

        if (found.isEmpty()) {
            context.getSource().sendSuccess(() -> Component.literal("§4Couldn't find any structures here!"), !context.getSource().isPlayer());
            return;
        }

        StringBuilder theList = new StringBuilder("§aWe found the following:§e");
        for (var structure : found) {
            // Structures without a registry key are skipped, so the reply can end up holding only
            // its header line.
            final var structureId = level.registryAccess()
                    .registryOrThrow(Registries.STRUCTURE).getKey(structure);

            if (structureId != null) {
                theList.append("\n ").append(structureId.getNamespace()).append(":").append(structureId.getPath());
            }
        }

        Component message = Component.literal(theList.toString());
        context.getSource().sendSuccess(() -> message, !context.getSource().isPlayer());
    }
}
