// Stand-in for the mixin handling of NeoForge's launcher (the host, not served here): a Java agent
// that applies the mixin configs named in every META-INF/neoforge.mods.toml with the real Mixin
// library, as classes are loaded.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinLauncher {

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (URL modsToml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
                final List<Config> mixins = new TomlParser().parse(reader).getOrElse("mixins", List.of());
                mixins.forEach(mixin -> Mixins.addConfiguration(mixin.get("config")));
            }
        }
        final IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Classes of the boot loader are left alone.
                if (loader == null) {
                    return null;
                }
                final String name = className.replace('/', '.');
                return transformer.transformClassBytes(name, name, bytes);
            }
        });
    }
}
