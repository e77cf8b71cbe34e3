// Stand-in for Minecraft's Item (the game, not served here): a kind of item.
package net.minecraft.world.item;

public class Item {
}
