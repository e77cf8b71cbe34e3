// Stand-in for NeoForge's ModConfigSpec (the NeoForge host, not served here): keeps each key's path,
// comment and default, and loads and writes the TOML file through night-config, as NeoForge does.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Reads the file, gives each missing key or value of the wrong type its default, writes every
     * comment and saves the file back.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        config.load();
        for (ConfigValue<?> value : values) {
            // A value is replaced only when it is missing or not an instance of the default's
            // class; no range or other validator is checked, whereas NeoForge also corrects values
            // its spec rejects.
            if (!value.defaultValue.getClass().isInstance(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
            }
            config.setComment(value.path, value.comment);
        }
        sectionComments.forEach(config::setComment);
        config.save();
    }

    public static class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            if (comment != null) {
                sectionComments.put(List.copyOf(path), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(key, defaultValue));
        }

        public <T> ConfigValue<T> define(String key, T defaultValue) {
            return add(new ConfigValue<>(key, defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.path = new ArrayList<>(path);
            value.path.add(value.key);
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T object = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec(values, sectionComments);
            values.forEach(value -> value.spec = spec);
            return Pair.of(object, spec);
        }
    }

    public static class ConfigValue<T> {

        final String key;
        final T defaultValue;
        List<String> path;
        String comment;
        ModConfigSpec spec;

        ConfigValue(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            // Each call reads the loaded file config anew, whereas NeoForge caches the value until
            // the config reloads.
            return spec.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(String key, boolean defaultValue) {
            super(key, defaultValue);
        }
    }
}
