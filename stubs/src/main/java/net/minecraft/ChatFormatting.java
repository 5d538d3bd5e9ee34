// Stand-in for the host (Minecraft): text colours (ignored when drawing nothing).
package net.minecraft;

public enum ChatFormatting {
	GRAY, AQUA
}
