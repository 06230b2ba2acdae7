// Stand-in for Minecraft's Entity: its type, world, position, name and UUID.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    private final class_2561 name;
    private final UUID uuid;
    public class_243 pos;

    public class_1297(class_1299<?> type, class_2561 name, UUID uuid, class_243 pos) {
        this.type = type;
        this.name = name;
        this.uuid = uuid;
        this.pos = pos;
    }

    /** getType */
    public class_1299<?> method_5864() {
        return type;
    }

    /** getName */
    public class_2561 method_5477() {
        // Always the constructor's name; Minecraft's getName prefers an entity's custom name.
        return name;
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getUuidAsString */
    public String method_5845() {
        return uuid.toString();
    }

    /** getPos */
    public class_243 method_19538() {
        return pos;
    }
}
