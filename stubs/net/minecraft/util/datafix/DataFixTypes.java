// Stand-in for Minecraft's DataFixTypes (the game, not served here): which data fixes apply to saved
// data; the stand-in applies none.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
