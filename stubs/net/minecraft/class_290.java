// Stand-in for Minecraft's VertexFormats (class_290): the two formats the sky uses.
package net.minecraft;

public final class class_290 {
    public static final class_293 field_1575 = new class_293("position_tex_color");
    public static final class_293 field_1576 = new class_293("position_color");

    private class_290() {}
}
