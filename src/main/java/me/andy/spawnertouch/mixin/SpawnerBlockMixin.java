package me.andy.spawnertouch.mixin;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import me.andy.spawnertouch.Spawnertouch;
import me.andy.spawnertouch.command.SpawnertouchCommand;
import me.andy.spawnertouch.config.MessageFormattingManager;
import me.andy.spawnertouch.config.ModConfig;
import me.andy.spawnertouch.util.EconomyManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks onBreak, afterBreak and getDroppedStacks. A per-thread flag, set only after the custom
 * spawner item has been dropped, makes getDroppedStacks return nothing and skips afterBreak for
 * that same break.
 */
@Mixin(class_2248.class)
public abstract class SpawnerBlockMixin {

    /**
     * ThreadLocal to signal that our custom drop(s) *should*
     * be (and *were*) created in onBreak, so that getDroppedStacks can be disabled.
     */
    @Unique
    private static final ThreadLocal<Boolean> spawnertouch$shouldDropCustomSpawner = ThreadLocal.withInitial(() -> false);

    /**
     * Inject at the head of onBreak to handle spawner breaking logic.
     * This handles both vanilla spawners and Trial Spawners.
     */
    @Inject(
            method = "onBreak",
            at = @At(
                    value = "HEAD"
            ),
            cancellable = true
    )
    private void spawnertouch$onSpawnerBreak(class_1937 world, class_2338 pos, class_2680 state, class_1657 player, CallbackInfoReturnable<class_2680> cir) {
        // Payment, commands and the custom drop happen only on the server. On the client, onBreak
        // runs unchanged.
        if (world.field_9236) {
            return; // Allow client-side breaking without interference
        }
        boolean isMobSpawner = state.method_27852(class_2246.field_10260);
        boolean isTrialSpawner = state.method_27852(class_2246.field_47336);

        // Other blocks never reach the flag, so their drops and afterBreak are untouched.
        if (!isMobSpawner && !isTrialSpawner) {
            return; // Not a spawner, exit immediately.
        }

        // Only class_3222 players get the custom handling. For any other breaker, onBreak and the
        // default drops run as normal and nothing is charged.
        if (player instanceof class_3222 serverPlayer) {
            class_1799 tool = player.method_6047();

            final boolean isSilkTouchPresent = class_1890.method_60138(tool, class_9636.field_51553);
            // Without silk touch, or when the host skips afterBreak (a creative player, or a tool
            // that cannot harvest the block), nothing is charged and the flag stays false, so the
            // break goes ahead as in vanilla.
            if (!isSilkTouchPresent || serverPlayer.method_7337() || !serverPlayer.method_7305(state)) {
                return;
            }

            // Determine which config settings to use based on the spawner type
            ModConfig.SpawnerSettings settings = isMobSpawner
                    ? ModConfig.getInstance().getSpawnerSettings()
                    : ModConfig.getInstance().getTrialSpawnerSettings();

            // Permission check through the player's command source
            boolean hasPermission = Spawnertouch.checkPermission(serverPlayer.method_64396(), Spawnertouch.PERMISSION_SILKTOUCH, 2);
            boolean isEnabledInConfig = settings.silktouchEnabled();

            // The flag is not set on this path. When only the config disables the feature, the
            // player gets no message, just a debug log line.
            if (!(hasPermission && isEnabledInConfig)) {
                Spawnertouch.LOGGER.debug("Spawner break denied. Permission: {} | Config: {}", hasPermission, isEnabledInConfig);
                if (!hasPermission) {
                    SpawnertouchCommand.sendModMessage(serverPlayer.method_64396(), MessageFormattingManager.getMessages().permissionDenied(), MessageFormattingManager.getMessages().permissionDenied());
                }
                cir.setReturnValue(state);
                cir.cancel();
                return;
            }

            // --- Handle custom costs and commands based on the configured costMode ---
            final ModConfig.CostMode costMode = settings.costMode();
            // BOTH turns on both the balance charge and the command. BALANCE and COMMAND each turn
            // on one.
            final boolean isCostCheckNeeded = costMode == ModConfig.CostMode.BALANCE || costMode == ModConfig.CostMode.BOTH;
            final boolean isCommandCheckNeeded = costMode == ModConfig.CostMode.COMMAND || costMode == ModConfig.CostMode.BOTH;
            final double cost = settings.balance();

            // The charge is skipped when Ecobal is absent or cost is 0 or less. The break then
            // goes ahead for free, with no withdraw message.
            if (isCostCheckNeeded && EconomyManager.isEcobalLoaded() && cost > 0) {
                // The money is taken before the command runs and before the drop is created.
                if (!EconomyManager.trySilentWithdraw(serverPlayer, cost)) {
                    String formattedCost = EconomyManager.formatBalance(cost);
                    // The failure message uses %balance% and the success message uses %cost%. For
                    // example, a cost of 250 fills either one with Ecobal's formatting, or
                    // "$250.00" if that fails.
                    String rawMessage = MessageFormattingManager.getMessages().withdrawFailure().replace("%balance%", formattedCost);
                    SpawnertouchCommand.sendModMessage(serverPlayer.method_64396(), rawMessage, rawMessage);
                    cir.setReturnValue(state);
                    cir.cancel();
                    return;
                } else {
                    String formattedCost = EconomyManager.formatBalance(cost);
                    String successMessage = MessageFormattingManager.getMessages().spawnerWithdrawSuccess().replace("%cost%", formattedCost);
                    SpawnertouchCommand.sendModMessage(serverPlayer.method_64396(), successMessage, successMessage);
                }
            }

            // An empty command string means nothing is dispatched, even in COMMAND or BOTH mode.
            if (isCommandCheckNeeded && !settings.command().isEmpty()) {
                String command = settings.command()
                        .replace("%player%", serverPlayer.method_5477().getString())
                        .replace("%uuid%", serverPlayer.method_5845());

                // If the world is not a class_3218, the command is skipped without notice, but the
                // drop below still happens.
                if (world instanceof class_3218 serverWorld) {
                    // The source is built from the server's command source, not the player's, so
                    // the player's own permissions do not limit the configured command.
                    class_2168 serverSource = serverWorld.method_8503().method_3739()
                            .method_9206(4)
                            .method_9217()
                            .method_9208(serverPlayer.method_19538());

                    serverWorld.method_8503().method_3734().method_44252(serverSource, command);
                }
            }

            // --- Logic for creating the custom drop ---
            class_2586 blockEntity = world.method_8321(pos);
            // entityType stays null unless every link of SpawnData -> entity -> id is present.
            class_1299<?> entityType = null;

            // Read the entity id from the mob spawner's SpawnData
            if (blockEntity instanceof class_2636 spawner) {
                // Each level checks that the key exists and that the Optional holds a value. A
                // missing link leaves entityType null and the fallback below applies.
                class_2487 blockEntityNbt = spawner.method_38244(world.method_30349());
                if (blockEntityNbt.method_10545("SpawnData")) {
                    Optional<class_2487> spawnDataOptional = blockEntityNbt.method_10562("SpawnData");
                    if (spawnDataOptional.isPresent()) {
                        class_2487 spawnDataNbt = spawnDataOptional.get();
                        if (spawnDataNbt.method_10545("entity")) {
                            Optional<class_2487> entityTagOptional = spawnDataNbt.method_10562("entity");
                            if (entityTagOptional.isPresent()) {
                                class_2487 entityTag = entityTagOptional.get();
                                if (entityTag.method_10545("id")) {
                                    Optional<String> entityIdOptional = entityTag.method_10558("id");
                                    if (entityIdOptional.isPresent()) {
                                        String entityIdString = entityIdOptional.get();
                                        entityType = class_7923.field_41177.method_63535(class_2960.method_60654(entityIdString));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Used whenever the tag chain is incomplete or the block entity is not a class_2636.
            if (entityType == null) {
                entityType = class_1299.field_6093;
            }

            // The same item is created for both spawner kinds. The spawner kind only affects which
            // settings apply.
            class_1799 spawnerStack = new class_1799(class_1802.field_8849);
            SpawnertouchCommand.applySpawnerCustomization(spawnerStack, entityType, serverPlayer.method_5477().getString());

            // The drop is created before the flag is set. If this call throws, the flag stays
            // false and the default drops are not suppressed.
            class_2248.method_9577(world, pos, spawnerStack);
            // Stays true until afterBreak on this thread resets it. getDroppedStacks reads it in
            // between.
            spawnertouch$shouldDropCustomSpawner.set(true);
        }
    }

    /**
     * Inject at the afterBreak method to cancel all post-break logic if our custom logic was triggered.
     */
    @Inject(
            method = "afterBreak(Lnet/minecraft/world/World;Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;Lnet/minecraft/block/entity/BlockEntity;Lnet/minecraft/item/ItemStack;)V",
            at = @At(value = "HEAD"),
            cancellable = true
    )
    private void spawnertouch$cancelPostBreakLogic(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool, CallbackInfo ci) {
        // Skips all of afterBreak for this break, not just its drops.
        if (spawnertouch$shouldDropCustomSpawner.get()) {
            ci.cancel();
        }
        // ALWAYS reset the ThreadLocal after its use to prevent state from leaking
        spawnertouch$shouldDropCustomSpawner.set(false);
    }

    /**
     * Targets the static 'getDroppedStacks' method in Block.
     */
    @Inject(
            method = "getDroppedStacks(Lnet/minecraft/block/BlockState;Lnet/minecraft/server/world/ServerWorld;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/entity/BlockEntity;Lnet/minecraft/entity/Entity;Lnet/minecraft/item/ItemStack;)Ljava/util/List;",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void spawnertouch$cancelDefaultSpawnerDrops(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool, CallbackInfoReturnable<List<class_1799>> cir) {
        // If the block being dropped is a spawner and our ThreadLocal flag is set...
        if ((state.method_27852(class_2246.field_10260) || state.method_27852(class_2246.field_47336)) && spawnertouch$shouldDropCustomSpawner.get()) {
            // Cancel the method and return an empty list, preventing the vanilla drop.
            cir.setReturnValue(Collections.emptyList());
        }
    }
}
