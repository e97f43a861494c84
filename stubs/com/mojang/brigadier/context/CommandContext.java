// Stand-in for Brigadier's command context; the mod uses none of its members.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
