/*
 * Checks the mod's start-up and its server config file. Constructing StructureControl registers
 * the server config spec, a config screen only on the client, and a command. Starting a world
 * writes a config in which every key carries a comment. An edit made to that file is read when the
 * same world starts again.
 */
package com.cyvatra.structurecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyvatra.structurecontrol.platform.Services;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureControlTest {

    @Test
    void startRegistersServerConfigClientScreenAndCommand() throws Exception {
        final ModContainer mod = new ModContainer("structurecontrol");
        // The dist is set to client only around the constructor, so the screen factory gets
        // registered. The finally puts dedicated server back, which the other test expects.
        FMLLoader.dist = Dist.CLIENT;
        try {
            new StructureControl(BusBuilder.builder().build(), mod);
        } finally {
            FMLLoader.dist = Dist.DEDICATED_SERVER;
        }
        assertSame(Config.SPEC, mod.getConfig(ModConfig.Type.SERVER));
        // The screen is made with a null parent, and only its type is checked.
        assertInstanceOf(ConfigurationScreen.class, mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));

        final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // Posting the event on the global bus is what makes the mod add its tree to this fresh
        // dispatcher.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        // The source has permission 0 and no level or player, so ver must need neither; the assert
        // expects 1 as the command's result.
        assertEquals(1, dispatcher.execute("structurecontrol ver", new CommandSourceStack(message -> {}, null, 0, null)));
    }

    @Test
    void dedicatedServerGetsNoConfigScreen() {
        final ModContainer mod = new ModContainer("structurecontrol");
        // FMLLoader.dist is not set here, so this relies on it being DEDICATED_SERVER.
        new StructureControl(BusBuilder.builder().build(), mod);
        assertTrue(mod.getCustomExtension(IConfigScreenFactory.class).isEmpty());
    }

    @Test
    void newWorldGetsEveryKeyAndEditedValuesAreRead(@TempDir Path world) throws Exception {
        // A first start on an empty folder writes the config with its default values.
        Main.start(world);
        final Path file = world.resolve("serverconfig/structurecontrol-server.toml");
        final CommentedConfig toml = new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR);
        int keys = 0;
        for (String section : List.of("general", "worldgen")) {
            final CommentedConfig values = toml.get(section);
            for (String key : values.valueMap().keySet()) {
                final String comment = values.getComment(key);
                assertNotNull(comment, key);
                // The 9 skips the length of "Default: ". A comment ending in "Default: 0" must
                // therefore sit on a value that String.valueOf prints as 0. A comment without that
                // text is only checked to exist.
                if (comment.contains("Default: ")) {
                    assertEquals(comment.substring(comment.indexOf("Default: ") + 9), String.valueOf(values.<Object>get(key)), key);
                }
                keys++;
            }
        }
        // There are 32 keys across general and worldgen, one for each getter of ISettings.
        assertEquals(32, keys);
        assertEquals("example_mod:structure:0,other_example_mod:*:0,example_mod:struct*:0", toml.get("worldgen.generateModdedStructure"));

        // The plain text replace needs the written default to be exactly "generateIgloo = 0".
        // Otherwise the file is left as it was, and the assert below fails.
        Files.writeString(file, Files.readString(file).replace("generateIgloo = 0", "generateIgloo = 7"));
        Main.start(world);
        assertEquals(7, Services.PLATFORM.config().generateIgloo());
    }
}
