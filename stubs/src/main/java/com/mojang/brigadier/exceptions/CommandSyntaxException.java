// Stand-in for Brigadier's CommandSyntaxException: a small working replacement written for this build.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
