// Stand-in for Minecraft's TagKey: a tag id and the ids it holds.
package net.minecraft;

import java.util.Set;

public record class_6862(class_2960 id, Set<class_2960> values) {
}
