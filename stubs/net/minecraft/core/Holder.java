// Stand-in for Minecraft's Holder (the game, not served here): a reference to a value.
package net.minecraft.core;

public interface Holder<T> {

    T value();

    record Direct<T>(T value) implements Holder<T> {
    }
}
