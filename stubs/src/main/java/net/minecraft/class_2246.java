// Stand-in for Minecraft's Blocks.
package net.minecraft;

/**
 * Unlike Minecraft, stone needs no tool.
 */
public class class_2246 {
    /** STONE */
    public static final class_2248 field_10340 = new class_2248(null);
    /** SPAWNER */
    public static final class_2248 field_10260 = new class_2248(class_2636::new, true);
    /** TRIAL_SPAWNER */
    public static final class_2248 field_47336 = new class_2248(class_2586::new);
}
