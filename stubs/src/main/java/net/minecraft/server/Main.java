// Stand-in for Minecraft's dedicated server start. It loads the mods (each "main" entrypoint of
// every fabric.mod.json on the classpath), creates the server and its command manager, lets each
// player named on the command line join, then runs each line of standard input as a console
// command until the input ends.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class Main {
    public static MinecraftServer start(String... playerNames) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer();
        for (String name : playerNames) {
            server.join(name);
        }
        return server;
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                server.method_3734().method_44252(server.method_3739(), line.trim());
            }
        }
    }
}
