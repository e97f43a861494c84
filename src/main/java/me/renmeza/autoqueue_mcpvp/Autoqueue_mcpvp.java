/*
 * Common entry point whose empty initializer leaves all behaviour to the client side.
 */
package me.renmeza.autoqueue_mcpvp;

import net.fabricmc.api.ModInitializer;

public class Autoqueue_mcpvp implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
