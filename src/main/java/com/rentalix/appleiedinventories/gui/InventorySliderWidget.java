/*
 * Draws a vertical scrollbar that selects one of positionsCount discrete positions. Mouse input
 * drives a SliderModule holding a continuous position. Each move is snapped to an index, which is
 * reported to the IntConsumer only when it changes. refreshData pushes an index back into the
 * module. The widget keeps its offset from the screen origin and follows the screen when that
 * origin moves.
 */
package com.rentalix.appleiedinventories.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.rentalix.appleiedinventories.utils.SliderModule;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class InventorySliderWidget extends AbstractWidget {
	
	public static InventorySliderWidget LAST_INSTANCE;
	
	private static final ResourceLocation WIDGETS = ResourceLocation.fromNamespaceAndPath("appleiedinventories", "textures/gui/widgets.png");
	private static final ResourceLocation DEMO_BACK = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/demo_background.png");
	
	private int position, positionsCount;
	private boolean hovered;
	private final AbstractContainerScreen<?> gui;
	
	private int guiLeft, guiTop;
	
	private final int posX, posY;
	
	private final IntConsumer consumer;
	
	private final boolean background;
	
	private final SliderModule module;

	public InventorySliderWidget(AbstractContainerScreen<?> gui, int x, int y, int positionsCount, int position,
			IntConsumer consumer) {
		super(gui.getGuiLeft() + x, gui.getGuiTop() + y, 8, 54, Component.empty());
		this.gui = gui;
		this.guiLeft = gui.getGuiLeft();
		this.guiTop = gui.getGuiTop();
		this.positionsCount = positionsCount;
		this.position = position;
		this.consumer = consumer;
		this.module = new SliderModule() {
			@Override
			public void onSliderMoved() {
				// The module position is snapped to equal-width buckets. With 4 positions, 0.6 /
				// 0.25 gives 2, and 1.0 gives 4, which is clamped to 3.
				double pos = this.getPosition();
				double step = 1.0 / InventorySliderWidget.this.positionsCount;
				int newPos = Math.min((int) (pos / step), InventorySliderWidget.this.positionsCount - 1);
				if(InventorySliderWidget.this.position != newPos) {
					InventorySliderWidget.this.position = newPos;
					InventorySliderWidget.this.consumer.accept(newPos);
				}
			} 
		};
		int xSize = gui.getXSize();
		// If more than 10 pixels remain right of x, the track sits one pixel right of x inside the
		// screen. Otherwise it is pinned to the screen's right edge and draws its own backing
		// panel.
		if(xSize - x > 10) {
			this.posX = x + 1;
			this.setX(gui.getGuiLeft() + this.posX);
			this.background = false;
		} else {
			this.posX = xSize;
			this.setX(gui.getGuiLeft() + xSize);
			this.background = true;
		}
		this.posY = y;
		this.recalculateThumbSize();
		// The index is turned into a module position by dividing by count minus one, so index 3 of
		// 4 becomes 1.0. A count of one or less gives 0.
		this.module.setPosition(positionsCount > 1 ? (float) position / (positionsCount - 1) : 0f);
		LAST_INSTANCE = this;
	}
	
	@Override
	public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		LAST_INSTANCE = this;
		if(this.guiLeft != this.gui.getGuiLeft() || this.guiTop != this.gui.getGuiTop()) {
			this.guiLeft = this.gui.getGuiLeft();
			this.guiTop = this.gui.getGuiTop();
			this.setX(this.guiLeft + this.posX);
			this.setY(this.guiTop + this.posY);
		}
		
		RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		if(this.background) {
			// The panel is drawn in two halves so both borders show: the upper half starts at v 0,
			// and the lower half ends at v 163. For height 54, the lower half starts at v 136 and
			// spans 30 rows.
			graphics.blit(DEMO_BACK, this.getX(), this.getY() - 3, 245 - this.width, 0, this.width + 3, this.height / 2 + 3);
			graphics.blit(DEMO_BACK, this.getX(), this.getY() + this.height / 2, 245 - this.width, 163 - (this.height - this.height / 2), this.width + 3, this.height - this.height / 2 + 3);
		}
		
		// Hover is computed only here, so mouseClicked acts on the mouse position from the last
		// rendered frame.
		this.hovered = mouseX >= this.getX() && mouseY >= this.getY() && mouseX < this.getX() + this.width && mouseY < this.getY() + this.height;
		RenderSystem.enableBlend();
		graphics.blit(WIDGETS, this.getX(), this.getY(), 0, 0, this.width, this.height);
		this.drawThumb(graphics, mouseX, mouseY);
	}
	
	private void drawThumb(GuiGraphics graphics, int mouseX, int mouseY) {
		this.recalculateThumbSize();
		// The module is fed the mouse every frame over a 52-pixel track that starts one pixel
		// below the top edge.
		this.module.onMouseMove(this.getY() + 1, this.height - 2, mouseY);
		int thumbY = (int) this.module.getCurrentPos(this.getY() + 1, this.height - 2);
		int thumbLength = this.module.getLength();
		// The thumb is drawn as an upper half from v 0 and a lower half ending at v 52, so both
		// ends come from the texture's ends at any length.
		graphics.blit(WIDGETS, this.getX() + 1, thumbY, this.hovered ? 14 : 8, 0, 6, thumbLength / 2);
		graphics.blit(WIDGETS, this.getX() + 1, thumbY + (thumbLength / 2), this.hovered ? 14 : 8, 52 - (thumbLength - (thumbLength / 2)), 6, thumbLength - (thumbLength / 2));
	}
	
	private void recalculateThumbSize() {
		int trackHeight = this.height - 2;
		// The thumb length is the track height divided by count, with a minimum of 8. For example,
		// 4 positions give 13, 10 positions give 5, which is raised to 8, and 0 positions give the
		// full 52.
		int size = this.positionsCount > 0 ? trackHeight / this.positionsCount : trackHeight;
		this.module.setLength(Math.max(8, size));
	}
	
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if(this.hovered) {
			this.module.onMousePress(this.getY() + 1, this.height - 2, mouseY);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		// The release is forwarded wherever the pointer is, so a drag ends even off the track.
		this.module.onMouseRelease();
		return super.mouseReleased(mouseX, mouseY, button);
	}
	
	public void refreshData(int size, int pos, boolean anim) {
		this.positionsCount = size;
		// The module is reset only when the index changes, while the count and thumb size always
		// update.
		if(this.position != pos) {
			this.position = pos;
			this.module.setPosition(size > 1 ? (float) pos / (size - 1) : 0f);
		}
		this.recalculateThumbSize();
	}
	
	@Override
	protected void updateWidgetNarration(NarrationElementOutput pNarrationElementOutput) {
	}

}
