// Stand-in for Minecraft's LivingEntity: what it holds in its main hand.
package net.minecraft;

import java.util.UUID;

public class class_1309 extends class_1297 {
    public class_1799 mainHandStack = class_1799.field_8037;

    public class_1309(class_1299<?> type, class_2561 name, UUID uuid, class_243 pos) {
        super(type, name, uuid, pos);
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return mainHandStack;
    }
}
