// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft;

public class class_1890 {
    /** hasAnyEnchantmentsIn: whether the stack carries an enchantment in the tag. */
    public static boolean method_60138(class_1799 stack, class_6862 tag) {
        class_9304 enchantments = stack.method_58694(class_9334.field_49633);
        return enchantments != null && enchantments.enchantments().stream().anyMatch(tag.values()::contains);
    }
}
