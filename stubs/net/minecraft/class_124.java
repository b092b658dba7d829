// Stand-in for Minecraft's text formatting (class_124): field_1054 is yellow, field_1075 aqua.
package net.minecraft;

public enum class_124 {
    field_1054, field_1075
}
