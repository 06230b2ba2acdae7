// Stand-in for Minecraft's RegistryWrapper: nothing here looks anything up through it.
package net.minecraft;

public interface class_7225 {
    /** RegistryWrapper.WrapperLookup */
    interface class_7874 {
    }
}
