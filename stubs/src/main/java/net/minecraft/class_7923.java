// Stand-in for Minecraft's Registries: the entity types registered here, pig as the default.
package net.minecraft;

public class class_7923 {
    /** ENTITY_TYPE */
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<class_1299<?>>("pig", class_1299.field_6093)
            .add("zombie", new class_1299<>("Zombie"))
            .add("skeleton", new class_1299<>("Skeleton"))
            .add("creeper", new class_1299<>("Creeper"))
            .add("warden", new class_1299<>("Warden"));
}
