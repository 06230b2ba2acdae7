// Stand-in for Minecraft's Text: plain literal text with a style.
package net.minecraft;

public interface class_2561 {
    /** Text.literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    String getString();

    /** getStyle */
    class_2583 method_10866();
}
