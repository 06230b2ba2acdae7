// Stand-in for Minecraft's BlockEntity: keeps its data as one compound.
package net.minecraft;

public class class_2586 {
    final class_2487 nbt = new class_2487();
    public boolean dirty;

    /** markDirty */
    public void method_5431() {
        dirty = true;
    }

    /** createNbt */
    public class_2487 method_38244(class_7225.class_7874 registries) {
        return nbt.method_10553();
    }
}
