// Stand-in for Minecraft's ServerWorld: its server, spawn position and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    public final List<class_1297> entities = new ArrayList<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return server;
    }

    public class_243 spawnPos() {
        // Always the same point; a Minecraft world keeps its spawn in its saved properties.
        return new class_243(0.5, 64, 0.5);
    }
}
