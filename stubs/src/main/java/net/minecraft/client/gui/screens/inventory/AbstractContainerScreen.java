// Stand-in for the host (Minecraft): a screen showing a menu, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int leftPos;
	protected int topPos;
	protected final T menu;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Slots, their items and the carried stack are not drawn here, unlike the game's container
		// screen.
		renderBg(graphics, partialTick, mouseX, mouseY);
		super.render(graphics, mouseX, mouseY, partialTick);
		renderLabels(graphics, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
	}

	protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
	}

	public T getMenu() {
		return menu;
	}

	public int getGuiLeft() {
		return leftPos;
	}

	public int getGuiTop() {
		return topPos;
	}

	public int getXSize() {
		return imageWidth;
	}

	/** Host: the image height, as the game sizes the screen. */
	public int getYSize() {
		return imageHeight;
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}
}
