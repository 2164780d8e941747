// Stand-in for Minecraft: chat text formats.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, BOLD
}
