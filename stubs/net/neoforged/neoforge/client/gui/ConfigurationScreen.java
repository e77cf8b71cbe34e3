// Stand-in for NeoForge's ConfigurationScreen (the NeoForge host, not served here): the generic
// config screen for a mod; no client is rendered here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {

    public ConfigurationScreen(ModContainer mod, Screen parent) {
    }
}
