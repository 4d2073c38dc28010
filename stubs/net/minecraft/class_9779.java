// Stand-in for Minecraft's RenderTickCounter (class_9779): the partial tick the host renders at.
package net.minecraft;

public class class_9779 {
    private final float tickDelta;

    public class_9779(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
