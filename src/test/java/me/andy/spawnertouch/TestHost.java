package me.andy.spawnertouch;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.andy.spawnertouch.mixin.SpawnerBlockMixin;
import me.andy.spawnertouch.mixin.SpawnerPlacementMixin;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Starts the stand-in server as the README's start does, and plays Mixin's part: each handler is
 * called at the head of its target, in the host's order.
 */
final class TestHost {
    static Path runDir;
    static MinecraftServer server;
    static class_3222 steve;

    private static final SpawnerBlockMixin BLOCK_MIXIN = new SpawnerBlockMixin() {};

    private TestHost() {}

    /** mods: the mods besides spawnertouch that the host is started with. */
    static void start(Path dir, String mods) {
        runDir = dir;
        System.setProperty("stubs.runDir", dir.toString());
        System.setProperty("stubs.mods", mods);
        server = Main.start("Steve");
        steve = server.getPlayer("Steve");
    }

    /** Runs a command as the console and returns what it was told. */
    static List<String> console(String command) throws CommandSyntaxException {
        List<String> output = new ArrayList<>();
        server.method_3734().method_9235().execute(command, new class_2168(server, text -> output.add(text.getString()), server.world.spawnPos(), 4, "Server", null, false));
        return output;
    }

    /** Runs a command as the player at that op level, with the player's texts cleared first. */
    static int as(class_3222 player, int opLevel, String command) throws CommandSyntaxException {
        player.permissionLevel = opLevel;
        player.chat.clear();
        player.actionBar.clear();
        return server.method_3734().method_9235().execute(command, player.method_64396());
    }

    static String strings(List<? extends class_2561> texts) {
        return String.join("|", texts.stream().map(class_2561::getString).toList());
    }

    static Path configFile(String name) {
        return runDir.resolve("config/spawnertouch").resolve(name);
    }

    static void write(String name, String content) throws IOException {
        Files.writeString(configFile(name), content);
    }

    /** A silk-touch pickaxe, or with miningTool false a silk-touch tool that cannot harvest spawners. */
    static class_1799 silkTouchTool(boolean miningTool) {
        class_1799 tool = new class_1799(new class_1792(miningTool));
        tool.method_57379(class_9334.field_49633, new class_9304(Set.of(class_2960.method_60654("silk_touch"))));
        return tool;
    }

    /** Sets the block, then runs onPlaced's handler as the player places the stack. */
    static void place(class_1937 world, class_2338 pos, class_2248 block, class_3222 placer, class_1799 stack) {
        world.method_8501(pos, block.method_9564());
        invoke(SpawnerPlacementMixin.class, "spawnertouch$forceApplySpawnerNbtOnPlaced", new SpawnerPlacementMixin(),
                world, pos, block.method_9564(), placer, stack, new CallbackInfo("onPlaced", false));
    }

    static CallbackInfoReturnable<class_2680> onBreak(class_1937 world, class_2338 pos, class_1657 player) {
        CallbackInfoReturnable<class_2680> callback = new CallbackInfoReturnable<>("onBreak", true);
        invoke(SpawnerBlockMixin.class, "spawnertouch$onSpawnerBreak", BLOCK_MIXIN, world, pos, world.method_8320(pos), player, callback);
        return callback;
    }

    /** afterBreak's handler, after the block's removal; true when afterBreak was cancelled. */
    static boolean afterBreak(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1657 player) {
        CallbackInfo callback = new CallbackInfo("afterBreak", true);
        invoke(SpawnerBlockMixin.class, "spawnertouch$cancelPostBreakLogic", BLOCK_MIXIN, world, player, pos, state, blockEntity, player.method_6047(), callback);
        return callback.isCancelled();
    }

    /** getDroppedStacks' handler: the drops it forces, or null when the default drops stand. */
    static List<class_1799> droppedStacks(class_2680 state, class_2338 pos, class_3222 player) {
        CallbackInfoReturnable<List<class_1799>> callback = new CallbackInfoReturnable<>("getDroppedStacks", true);
        invoke(SpawnerBlockMixin.class, "spawnertouch$cancelDefaultSpawnerDrops", null, state, server.world, pos, null, player, player.method_6047(), callback);
        return callback.isCancelled() ? callback.getReturnValue() : null;
    }

    /**
     * A whole break in the host's order, which skips afterBreak for a creative player or a tool that
     * cannot harvest the block; true when afterBreak was cancelled.
     */
    static boolean breakBlock(class_2338 pos, class_3222 player) {
        class_2680 state = server.world.method_8320(pos);
        onBreak(server.world, pos, player);
        class_2586 blockEntity = server.world.method_8321(pos);
        server.world.method_8650(pos, false);
        return !player.method_7337() && player.method_7305(state) && afterBreak(server.world, pos, state, blockEntity, player);
    }

    private static void invoke(Class<?> owner, String name, Object receiver, Object... arguments) {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                try {
                    method.invoke(receiver, arguments);
                    return;
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }
}
