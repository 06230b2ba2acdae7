// Stand-in for Minecraft's EntityType: a display name, and spawning a new entity of the type.
package net.minecraft;

import java.util.UUID;
import java.util.function.Consumer;

public class class_1299<T extends class_1297> {
    /** PIG */
    public static final class_1299<class_1297> field_6093 = new class_1299<>("Pig");

    private final String name;

    public class_1299(String name) {
        this.name = name;
    }

    /** getName */
    public class_2561 method_5897() {
        return class_2561.method_43470(name);
    }

    /** spawn: adds a new entity of this type to the world, centred on the block. */
    public class_1297 method_5899(class_3218 world, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        class_1297 entity = new class_1297(this, method_5897(), UUID.randomUUID(), new class_243(pos.x() + 0.5, pos.y(), pos.z() + 0.5));
        world.entities.add(entity);
        return entity;
    }
}
