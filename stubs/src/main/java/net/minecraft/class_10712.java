// Stand-in for Minecraft's TooltipDisplayComponent.
package net.minecraft;

import java.util.SequencedSet;

public record class_10712(boolean hideTooltip, SequencedSet<class_9331<?>> hiddenComponents) {
}
