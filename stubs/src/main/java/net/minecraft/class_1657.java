// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_1657 extends class_1309 {
    public class_1657(class_2561 name, UUID uuid, class_243 pos) {
        super(null, name, uuid, pos);
    }
}
