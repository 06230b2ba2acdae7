// Stand-in for Minecraft's NbtComponent: the block entity data an item carries.
package net.minecraft;

public record class_9279(class_2487 nbt) {
    /** of */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    /** applyToBlockEntity */
    public void method_57449(class_2586 blockEntity, class_7225.class_7874 registries) {
        blockEntity.nbt.method_10543(nbt);
    }
}
