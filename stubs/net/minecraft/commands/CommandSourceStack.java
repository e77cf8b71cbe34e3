// Stand-in for Minecraft's CommandSourceStack (the game, not served here): who runs a command, with a
// permission level, a level and, for a player, the player; null for the server console.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandSourceStack {

    private static final Logger LOG = LoggerFactory.getLogger("Server");

    private final Consumer<Component> source;
    private final ServerLevel level;
    private final int permissionLevel;
    private final ServerPlayer player;

    /**
     * The source shows each message sent to it.
     */
    public CommandSourceStack(Consumer<Component> source, ServerLevel level, int permissionLevel, ServerPlayer player) {
        this.source = source;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.player = player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * With allowLogging the message also goes to the server log.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        final Component component = message.get();
        source.accept(component);
        if (allowLogging) {
            LOG.info(component.getString());
        }
    }

    public void sendFailure(Component message) {
        source.accept(message);
    }

    public boolean isPlayer() {
        return player != null;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ServerLevel getLevel() {
        return level;
    }
}
