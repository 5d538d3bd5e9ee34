// Stand-in for the host (Minecraft): narration output (unused here).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
