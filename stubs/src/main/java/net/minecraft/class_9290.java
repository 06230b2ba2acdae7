// Stand-in for Minecraft's LoreComponent.
package net.minecraft;

import java.util.List;

public record class_9290(List<class_2561> lines) {
    /** DEFAULT: no lines */
    public static final class_9290 field_49340 = new class_9290(List.of());
}
