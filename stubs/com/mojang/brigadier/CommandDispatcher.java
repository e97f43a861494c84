// Stand-in for Brigadier's dispatcher: it runs a line of literal words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs a command typed without its slash; throws when no registered command takes it. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.split(" ", -1)) {
            node = node == null ? null : node.children.get(word);
        }
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: /" + input);
        }
        return node.command.run(new CommandContext<>());
    }
}
