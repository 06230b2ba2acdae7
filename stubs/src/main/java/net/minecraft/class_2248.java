// Stand-in for Minecraft's Block: its state, the block entity it creates, whether it needs a tool,
// and dropping a stack.
// Nothing here weaves the mod's mixins into it; the host (or a test) calls their handlers.
package net.minecraft;

import java.util.function.Supplier;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);
    private final Supplier<class_2586> blockEntityFactory;
    public final boolean requiresTool;

    public class_2248(Supplier<class_2586> blockEntityFactory) {
        this(blockEntityFactory, false);
    }

    public class_2248(Supplier<class_2586> blockEntityFactory, boolean requiresTool) {
        this.blockEntityFactory = blockEntityFactory;
        this.requiresTool = requiresTool;
    }

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }

    /** A new block entity for this block, or null when it has none. */
    public class_2586 createBlockEntity() {
        return blockEntityFactory == null ? null : blockEntityFactory.get();
    }

    /** dropStack */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.field_9236 && !stack.method_7960()) {
            world.drops.add(new class_1937.Drop(pos, stack));
        }
    }
}
