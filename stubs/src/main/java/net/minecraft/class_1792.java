// Stand-in for Minecraft's Item: a mining tool (a pickaxe) or not.
package net.minecraft;

public class class_1792 {
    public final boolean miningTool;

    public class_1792() {
        this(false);
    }

    public class_1792(boolean miningTool) {
        this.miningTool = miningTool;
    }
}
