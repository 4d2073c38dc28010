// Stand-in for Minecraft's VertexSorter (class_8251): the sort order handed with a projection.
package net.minecraft;

public enum class_8251 {
    field_43361
}
