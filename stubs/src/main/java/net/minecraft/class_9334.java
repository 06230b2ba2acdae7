// Stand-in for Minecraft's DataComponentTypes: the component types that the mod and the tests name.
package net.minecraft;

public class class_9334 {
    /** BLOCK_ENTITY_DATA */
    public static final class_9331<class_9279> field_49611 = new class_9331<>();
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>();
    /** LORE */
    public static final class_9331<class_9290> field_49632 = new class_9331<>();
    /** TOOLTIP_DISPLAY */
    public static final class_9331<class_10712> field_56400 = new class_9331<>();
    /** ENCHANTMENTS */
    public static final class_9331<class_9304> field_49633 = new class_9331<>();
    /** Two more types whose tooltip lines the mod hides. */
    public static final class_9331<Object> field_49628 = new class_9331<>();
    public static final class_9331<Object> field_50239 = new class_9331<>();
}
