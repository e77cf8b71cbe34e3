// Stand-in for Brigadier's CommandSyntaxException (Mojang's command library, not served here): a
// command line that names no runnable command for its source.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
