// Stand-in for Minecraft's ServerCommandSource: who runs a command, where, at which op level, and
// where its feedback goes.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final Consumer<class_2561> output;
    private final class_243 position;
    private final int level;
    private final String name;
    private final class_1297 entity;
    private final boolean silent;

    public class_2168(MinecraftServer server, Consumer<class_2561> output, class_243 position, int level, String name, class_1297 entity, boolean silent) {
        this.server = server;
        this.output = output;
        this.position = position;
        this.level = level;
        this.name = name;
        this.entity = entity;
        this.silent = silent;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return server.world;
    }

    /** getPosition */
    public class_243 method_9222() {
        return position;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return entity;
    }

    /** getPlayer: null when the source is no player. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** getName */
    public String method_9214() {
        return name;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // broadcastToOps is ignored here; Minecraft also sends such feedback to online operators
        // and the server log.
        if (!silent) {
            output.accept(feedbackSupplier.get());
        }
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        // Minecraft shows the error in red; here the message goes out unchanged.
        if (!silent) {
            output.accept(message);
        }
    }

    /** withLevel */
    public class_2168 method_9206(int level) {
        return new class_2168(server, output, position, level, name, entity, silent);
    }

    /** withSilent */
    public class_2168 method_9217() {
        return new class_2168(server, output, position, level, name, entity, true);
    }

    /** withPosition */
    public class_2168 method_9208(class_243 position) {
        return new class_2168(server, output, position, level, name, entity, silent);
    }
}
