// Stand-in for Minecraft's ClickEvent.
package net.minecraft;

import java.net.URI;

/**
 * Only three of Minecraft's click kinds.
 */
public interface class_2558 {
    /** ClickEvent.SuggestCommand */
    record class_10610(String command) implements class_2558 {}

    /** ClickEvent.RunCommand */
    record class_10609(String command) implements class_2558 {}

    /** ClickEvent.OpenUrl */
    record class_10608(URI uri) implements class_2558 {}
}
