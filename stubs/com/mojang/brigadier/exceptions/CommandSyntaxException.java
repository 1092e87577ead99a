// Stand-in for Brigadier's CommandSyntaxException: a message with the input and the cursor where parsing stopped.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    /** The last ten characters before the cursor and the rest of the input, as the real one shows it under the error. */
    public String getContext() {
        int start = Math.max(0, cursor - 10);
        return (start > 0 ? "..." : "") + input.substring(start) + "<--[HERE]";
    }
}
