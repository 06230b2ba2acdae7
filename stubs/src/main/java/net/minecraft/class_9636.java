// Stand-in for Minecraft's EnchantmentTags: the tag the mod reads silk touch from.
package net.minecraft;

import java.util.Set;

public class class_9636 {
    public static final class_6862 field_51553 = new class_6862(class_2960.method_60654("silk_touch"), Set.of(class_2960.method_60654("silk_touch")));
}
