// Stand-in for Minecraft's ResourceKey (the game, not served here): the typed id of a registry or a
// dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
