// Stand-in for Minecraft's Style: only the hover and click events.
package net.minecraft;

public record class_2583(class_2568 hoverEvent, class_2558 clickEvent) {
    /** Style.EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null);

    /** withHoverEvent */
    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(hoverEvent, clickEvent);
    }

    /** withClickEvent */
    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(hoverEvent, clickEvent);
    }
}
