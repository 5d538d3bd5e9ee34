// Stand-in for the host (Minecraft): the client, with its player, level and current screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Level level = new Level(true);
	public Player player;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** Lets listeners replace the screen, then shows it in a 427x240 window. */
	public void setScreen(Screen screen) {
		ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(this.screen, screen));
		if (event.isCanceled())
			return;
		this.screen = event.getNewScreen();
		if (this.screen != null)
			this.screen.init(this, 427, 240);
	}
}
