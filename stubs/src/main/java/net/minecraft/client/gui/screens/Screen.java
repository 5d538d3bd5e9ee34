// Stand-in for the host (Minecraft): a screen; init posts ScreenEvent.Init.Post, and render and mouse input go to its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
	protected Minecraft minecraft;
	public int width;
	public int height;
	private final List<GuiEventListener> children = new ArrayList<>();

	protected Screen(Component title) {
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		children.clear();
		init();
		// Only Init.Post is posted here; NeoForge also posts ScreenEvent.Init.Pre before init.
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children::add));
	}

	protected void init() {
	}

	/** Host: the widgets of this screen. */
	public List<GuiEventListener> children() {
		return children;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (GuiEventListener child : children)
			if (child instanceof Renderable renderable)
				renderable.render(graphics, mouseX, mouseY, partialTick);
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : children)
			if (child.mouseClicked(mouseX, mouseY, button))
				return true;
		return false;
	}

	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		boolean handled = false;
		// Every child gets the release here; the game passes it to a single child, not all of
		// them.
		for (GuiEventListener child : children)
			handled |= child.mouseReleased(mouseX, mouseY, button);
		return handled;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}
}
