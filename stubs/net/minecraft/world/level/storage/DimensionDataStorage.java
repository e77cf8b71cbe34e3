// Stand-in for Minecraft's DimensionDataStorage (the game, not served here): a dimension's saved data,
// read from and written to <world>/data/<name>.dat, here as plain name=value lines.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {

    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dataFolder;
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(Path dataFolder, HolderLookup.Provider registries) {
        this.dataFolder = dataFolder;
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> read(factory, dataFolder.resolve(key + ".dat")));
    }

    private <T extends SavedData> T read(SavedData.Factory<T> factory, Path file) {
        if (!Files.exists(file)) {
            return factory.constructor().get();
        }
        final Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        final CompoundTag tag = new CompoundTag();
        // Every value is parsed as an int and the factory's DataFixTypes is never read, whereas
        // the game reads a compressed NBT file and runs data fixers on it.
        properties.forEach((key, value) -> tag.putInt((String) key, Integer.parseInt((String) value)));
        return factory.deserializer().apply(tag, registries);
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) {
                return;
            }
            final CompoundTag tag = data.save(new CompoundTag(), registries);
            final Properties properties = new Properties();
            tag.getAllKeys().forEach(key -> properties.setProperty(key, Integer.toString(tag.getInt(key))));
            try {
                Files.createDirectories(dataFolder);
                try (Writer writer = Files.newBufferedWriter(dataFolder.resolve(name + ".dat"))) {
                    properties.store(writer, name);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            data.setDirty(false);
        });
    }
}
