// Stand-in for the start of Minecraft's dedicated server with NeoForge (the host, not served here):
// the example that plays the host. It constructs the mod as NeoForge does, opens the world folder
// named on the command line (default run/world), generates every registered structure in each chunk
// of a square around spawn, has a player at spawn light fire on obsidian, throw an eye of ender and
// use one on an end portal frame, runs the command lines read from standard input for that player as
// an operator, and saves the world on exit.
package net.minecraft.server;

import com.cyvatra.structurecontrol.StructureControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.EnderEyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

public class Main {

    /**
     * Chunks from -2 to 2 on both axes around the spawn chunk.
     */
    private static final int SPAWN_RADIUS = 2;

    public static void main(String[] args) throws IOException {
        final MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "run/world"));
        final ServerLevel level = server.overworld();
        final ChunkGenerator generator = new ChunkGenerator();
        final Registry<Structure> structures = server.registryAccess().registryOrThrow(Registries.STRUCTURE);
        final int chunks = (2 * SPAWN_RADIUS + 1) * (2 * SPAWN_RADIUS + 1);
        for (ResourceLocation id : structures.keySet()) {
            int generated = 0;
            for (int x = -SPAWN_RADIUS; x <= SPAWN_RADIUS; x++) {
                for (int z = -SPAWN_RADIUS; z <= SPAWN_RADIUS; z++) {
                    if (generator.tryGenerateStructure(structures.get(id), level, new ChunkPos(x, z))) {
                        generated++;
                    }
                }
            }
            System.out.println(id + ": " + generated + " generated, " + (chunks - generated) + " stopped");
        }

        final BlockPos spawn = new BlockPos(8, 64, 8);
        final EnderEyeItem eye = new EnderEyeItem();
        final ServerPlayer player = new ServerPlayer(spawn, new ItemStack(eye, 3));
        level.setBlock(spawn.east().below(), Blocks.OBSIDIAN.defaultBlockState(), 3);
        level.setBlock(spawn.east(), Blocks.FIRE.defaultBlockState(), 3);
        System.out.println("Fire on obsidian lit a nether portal: " + level.getBlockState(spawn.east()).is(Blocks.NETHER_PORTAL));
        eye.use(level, player, InteractionHand.MAIN_HAND);
        System.out.println("Eyes of ender left after a throw: " + player.getItemInHand(InteractionHand.MAIN_HAND).getCount() + " of 3");
        level.setBlock(spawn.west(), Blocks.END_PORTAL_FRAME.defaultBlockState(), 3);
        eye.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, spawn.west()));
        System.out.println("End portal frame holds an eye: " + level.getBlockState(spawn.west()).hasEye());

        final CommandSourceStack operator = new CommandSourceStack(message -> System.out.println(message.getString()), level, 4, player);
        final BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                server.getCommands().performPrefixedCommand(operator, line.trim());
            }
        }
        server.saveEverything();
    }

    public static MinecraftServer start(Path worldFolder) {
        final ModContainer mod = new ModContainer("structurecontrol");
        new StructureControl(BusBuilder.builder().build(), mod);
        return new MinecraftServer(worldFolder, mod);
    }
}
