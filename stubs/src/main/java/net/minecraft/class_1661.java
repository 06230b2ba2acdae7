// Stand-in for Minecraft's PlayerInventory: 36 slots, and the player who drops what does not fit.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] main = new class_1799[36];
    private final class_3222 player;

    public class_1661(class_3222 player) {
        this.player = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    /**
     * insertStack: fills stacks of the same item and components up to 64, then empty slots.
     * Returns whether all of it went in; what did not stays in the given stack.
     */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 slot : main) {
            if (!slot.method_7960() && slot.isOfSameKind(stack)) {
                int moved = Math.min(64 - slot.method_7947(), stack.method_7947());
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7939(stack.method_7947() - moved);
            }
        }
        for (int i = 0; i < main.length && !stack.method_7960(); i++) {
            if (main[i].method_7960()) {
                main[i] = stack.method_7972();
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    /** offerOrDrop: inserts the stack, and the player drops what does not fit. */
    public void method_7398(class_1799 stack) {
        if (!method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }
}
