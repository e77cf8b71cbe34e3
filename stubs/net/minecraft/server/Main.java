// Stand-in for the start of Minecraft's dedicated server with NeoForge (the host, not served here):
// the example that plays the host. It constructs the mod as NeoForge does and opens the world folder
// named on the command line (default run/world).
package net.minecraft.server;

import com.cyvatra.structurecontrol.StructureControl;

import java.nio.file.Path;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;

public class Main {

    public static void main(String[] args) {
        final MinecraftServer server = start(Path.of(args.length > 0 ? args[0] : "run/world"));
    }

    public static MinecraftServer start(Path worldFolder) {
        final ModContainer mod = new ModContainer("structurecontrol");
        new StructureControl(BusBuilder.builder().build(), mod);
        return new MinecraftServer(worldFolder, mod);
    }
}
