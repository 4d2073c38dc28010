// Stand-in for Minecraft's ClientWorld (class_638): time of day, rain and thunder as the host sets them.
package net.minecraft;

public class class_638 extends class_1937 {
    private final long time;
    private final float rain;
    private final float thunder;

    public class_638(long time, float rain, float thunder) {
        this.time = time;
        this.rain = rain;
        this.thunder = thunder;
    }

    /** Time of day in ticks, counting the days. */
    public long method_8532() {
        return time;
    }

    /** Game time in ticks. */
    public long method_8510() {
        // Equals time of day here, unlike Minecraft.
        return time;
    }

    /** Sky angle in radians: 0 at noon (6000 ticks), &pi; at midnight (18000). */
    public float method_8442(float tickDelta) {
        double day = ((time + tickDelta - 6000.0) / 24000.0) % 1.0;
        return (float) ((day < 0 ? day + 1 : day) * Math.PI * 2);
    }

    public float method_8430(float tickDelta) {
        return rain;
    }

    public float method_8478(float tickDelta) {
        return thunder;
    }
}
