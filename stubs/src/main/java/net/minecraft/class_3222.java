// Stand-in for Minecraft's ServerPlayerEntity: op level, game mode, inventory, dropped items, and
// every text sent to the player, chat and action bar apart (each also printed, marked with the
// player's name).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final class_1661 inventory = new class_1661(this);
    public final List<class_2561> chat = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();
    public int permissionLevel;
    public boolean creative;

    public class_3222(MinecraftServer server, String name) {
        super(class_2561.method_43470(name), UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), server.world.spawnPos());
        this.server = server;
    }

    /** getCommandSource */
    public class_2168 method_64396() {
        return new class_2168(server, text -> method_7353(text, false), method_19538(), permissionLevel, method_5477().getString(), this, false);
    }

    /** sendMessage: to the action bar when overlay is true, else to chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
        System.out.println("[" + method_5477().getString() + (overlay ? " action bar] " : " chat] ") + message.getString());
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** dropItem: drops the stack into the world at the player's feet. */
    public void method_7328(class_1799 stack, boolean retainOwnership) {
        class_2248.method_9577(server.world, class_2338.method_49638(method_19538()), stack);
        System.out.println("[" + method_5477().getString() + " dropped] " + stack.method_7947());
    }

    /** isCreative */
    public boolean method_7337() {
        return creative;
    }
}
