// Stand-in for Minecraft's World (class_1937): only the overworld's key.
package net.minecraft;

public class class_1937 {
    public static final class_2960 field_25179 = class_2960.method_60655("minecraft", "overworld");
}
