// Stand-in for Minecraft's World: block states and block entities by position, and the item
// stacks dropped in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    /** isClient */
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<Drop> drops = new ArrayList<>();

    public record Drop(class_2338 pos, class_1799 stack) {}

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** setBlockState: also replaces the block entity with the new block's own. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        class_2586 blockEntity = state.block().createBlockEntity();
        if (blockEntity == null) {
            blockEntities.remove(pos);
        } else {
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /** removeBlock */
    public boolean method_8650(class_2338 pos, boolean move) {
        blockEntities.remove(pos);
        return states.remove(pos) != null;
    }

    /** getBlockState; null for air */
    public class_2680 method_8320(class_2338 pos) {
        return states.get(pos);
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** getRegistryManager */
    public class_7225.class_7874 method_30349() {
        return new class_7225.class_7874() {};
    }

    /** updateListeners: nothing here listens. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }
}
