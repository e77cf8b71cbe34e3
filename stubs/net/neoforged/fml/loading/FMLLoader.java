// Stand-in for NeoForge's FMLLoader (the NeoForge host, not served here): tells the side the game
// was launched as. The example host is a dedicated server.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLLoader {

    public static Dist dist = Dist.DEDICATED_SERVER;

    public static Dist getDist() {
        return dist;
    }
}
