// Stand-in for Minecraft's Screen (the game, not served here): a client screen; no client is
// rendered here.
package net.minecraft.client.gui.screens;

public class Screen {
}
