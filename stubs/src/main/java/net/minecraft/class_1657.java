// Stand-in for Minecraft's PlayerEntity: whether it can harvest a block.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    public class_1657(class_2561 name, UUID uuid, class_243 pos) {
        super(null, name, uuid, pos);
    }

    /** canHarvest: a block that needs a tool needs a mining tool in the main hand. */
    public boolean method_7305(class_2680 state) {
        return !state.block().requiresTool || method_6047().method_7909().miningTool;
    }
}
