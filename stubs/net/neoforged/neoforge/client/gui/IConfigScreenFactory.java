// Stand-in for NeoForge's IConfigScreenFactory (the NeoForge host, not served here): the extension
// point that makes a mod's config screen on the client.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {

    Screen createScreen(ModContainer container, Screen modListScreen);
}
