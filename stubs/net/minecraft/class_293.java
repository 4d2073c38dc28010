// Stand-in for Minecraft's VertexFormat (class_293) and its draw modes.
package net.minecraft;

public record class_293(String name) {

    @Override
    public String toString() {
        return name;
    }

    public enum class_5596 {
        field_27382
    }
}
