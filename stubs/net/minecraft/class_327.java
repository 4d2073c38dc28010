// Stand-in for Minecraft's TextRenderer (class_327): a handle passed to the draw calls.
package net.minecraft;

public class class_327 {
}
