// Stand-in for the host (Minecraft): the creative inventory screen; its inventory tab shows the player's slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
	public CreativeModeInventoryScreen(Player player) {
		super(player.inventoryMenu, player.getInventory(), Component.empty());
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
	}
}
