// Stand-in for Minecraft's ItemEnchantmentsComponent: the ids of the enchantments on an item.
package net.minecraft;

import java.util.Set;

public record class_9304(Set<class_2960> enchantments) {
}
