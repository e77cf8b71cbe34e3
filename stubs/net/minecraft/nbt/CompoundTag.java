// Stand-in for Minecraft's CompoundTag (the game, not served here): named values of saved data; the
// stand-in holds ints alone.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {

    private final Map<String, Integer> ints = new LinkedHashMap<>();

    /**
     * 0 for a missing key.
     */
    public int getInt(String key) {
        return ints.getOrDefault(key, 0);
    }

    public void putInt(String key, int value) {
        ints.put(key, value);
    }

    public Set<String> getAllKeys() {
        return ints.keySet();
    }
}
