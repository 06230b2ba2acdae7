// Stand-in for Minecraft's MutableText: a literal string and its style.
package net.minecraft;

import java.util.Objects;

public final class class_5250 implements class_2561 {
    private final String string;
    private class_2583 style = class_2583.field_24360;

    class_5250(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_5250 text && string.equals(text.string) && style.equals(text.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(string, style);
    }

    @Override
    public String toString() {
        // Just the string, while Minecraft's text prints its content, siblings and style.
        return string;
    }
}
