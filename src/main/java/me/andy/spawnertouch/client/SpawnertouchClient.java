package me.andy.spawnertouch.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SpawnertouchClient implements ClientModInitializer {

    /**
     * Intentionally empty; all logic runs from the common initializer.
     */
    @Override
    public void onInitializeClient() {
        // No client-side logic is needed for this mod.
    }

}
