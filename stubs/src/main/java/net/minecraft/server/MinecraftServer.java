// Stand-in for Minecraft's MinecraftServer: one world, the command manager and the online players.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final class_3218 world = new class_3218(this);
    public final List<class_3222> players = new ArrayList<>();
    private final class_2170 commandManager = new class_2170(class_2170.class_5364.DEDICATED, world.method_30349());

    /** getCommandSource: the console, at op level 4 and the world's spawn, printing its output. */
    public class_2168 method_3739() {
        return new class_2168(this, text -> System.out.println(text.getString()), world.spawnPos(), 4, "Server", null, false);
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** A player joins: op level 0, survival, empty inventory. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(this, name);
        players.add(player);
        return player;
    }

    public class_3222 getPlayer(String name) {
        return players.stream().filter(player -> player.method_5477().getString().equals(name)).findFirst().orElse(null);
    }
}
