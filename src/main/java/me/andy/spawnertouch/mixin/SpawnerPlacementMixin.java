package me.andy.spawnertouch.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Targets Block.onPlaced() so that the block entity data stored on a spawner
 * item is applied to the placed spawner. Applies to Trial Spawners as well.
 */
@Mixin(class_2248.class)
public class SpawnerPlacementMixin {

    /**
     * Runs when a block is placed. If the placed block is a spawner, the
     * block entity data component from the item is applied to the new block entity.
     */
    @Inject(
            method = "onPlaced(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/item/ItemStack;)V",
            at = @At("HEAD")
    )
    private void spawnertouch$forceApplySpawnerNbtOnPlaced(
            class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack, CallbackInfo ci) {

        // We only care about the logic on the server-side as it manages the block entities.
        if (world.field_9236) {
            // Block entity data is applied only on the server.
            return;
        }

        // Check if the block being placed is a mob spawner OR a trial spawner.
        if (state.method_27852(class_2246.field_10260) || state.method_27852(class_2246.field_47336)) {
            // Get the block entity data component from the item stack.
            class_9279 nbtComponent = itemStack.method_58694(class_9334.field_49611);

            // An item with no block entity component leaves the placed spawner with its default
            // data. Because this runs at HEAD, the rest of onPlaced runs after the data is
            // applied.
            if (nbtComponent != null) {
                // Creative players can give items any data, so as in vanilla only operators may apply it.
                if (placer == null || placer instanceof class_3222 serverPlayer
                        && serverPlayer.method_7337()
                        && !serverPlayer.method_64396().method_9259(2)) {
                    // A missing placer is refused as in vanilla, and so are creative players without
                    // level 2. Other placers have the item data applied with no permission check.
                    return;
                }

                // Get the newly created block entity at the placement location.
                class_2586 blockEntity = world.method_8321(pos);
                // If no block entity exists at pos yet, the item data is dropped without notice.
                if (blockEntity != null) {
                    // Apply the NBT data from the item to the new block entity.
                    nbtComponent.method_57449(blockEntity, world.method_30349());
                    blockEntity.method_5431();

                    // Force a block update to ensure clients are notified of the change.
                    world.method_8413(pos, state, state, 3);
                }
            }
        }
    }
}
