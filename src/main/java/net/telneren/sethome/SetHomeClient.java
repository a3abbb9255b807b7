/*
 * Client entry point whose initializer is empty, so it adds no client-side behavior.
 */
package net.telneren.sethome;

import net.fabricmc.api.ClientModInitializer;

public class SetHomeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
