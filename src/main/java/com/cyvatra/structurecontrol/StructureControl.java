/*
 * Mod entry point that NeoForge constructs with the mod's event bus and container. The constructor
 * logs startup, runs the shared CommonClass.init, registers Config.SPEC as a server-type config,
 * adds a config screen factory only on the client, and hooks GenericCommand into command
 * registration.
 */
package com.cyvatra.structurecontrol;

import com.cyvatra.structurecontrol.command.GenericCommand;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod("structurecontrol")
public class StructureControl {
    
    public StructureControl(IEventBus eventBus, ModContainer modContainer) {
        // This method is invoked by the NeoForge mod loader when it is ready
        // to load your mod.


        // Use NeoForge to bootstrap the Common Mod.
        Constants.LOG.info("{}, NeoForge Init", "Structure Control");
        // Runs before the config is registered, so anything it does cannot depend on loaded config
        // values.
        CommonClass.init();

        // SERVER type ties the spec to the server-side config lifecycle instead of a global common
        // or client file.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        // Limits the config screen factory to the physical client, keeping the client GUI class
        // out of dedicated-server setup.
        if (FMLLoader.getDist() == Dist.CLIENT) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }
        // The listener sits on the game event bus, not the mod bus passed in, and hands the
        // dispatcher to GenericCommand each time commands are registered.
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> GenericCommand.register(event.getDispatcher()));

    }
}
