/*
 * Checks the open-inventory button's y on a survival inventory screen opened through
 * Minecraft.setScreen, with quark named among the loaded mods.
 */
package com.rentalix.appleiedinventories;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.gui.OpenInventoryButton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** With quark loaded, the open button sits 20 above the first player slot. */
class QuarkButtonTest {
	@Test
	void quarkMovesTheButtonAboveTheSlots() {
		// Has effect only if set before the JVM's first Main.start, which loads the mod once and
		// returns the cached server afterwards.
		System.setProperty("mods", "quark");
		ServerPlayer p = Main.start().join("Quark");
		AppleiedInventory.forPlayer(p).commitSlice(0, 1);
		InventoryScreen screen = new InventoryScreen(p.remote);
		Minecraft.getInstance().setScreen(screen);
		// The 427x240 window gives topPos = (240 - 166) / 2 = 37, so y must be 37 + 84 - 20 = 101;
		// the screen's own init adds no children, so index 1 is the second widget a listener added
		// through ScreenEvent.Init.Post.
		assertEquals(screen.getGuiTop() + 84 - 20, ((OpenInventoryButton) screen.children().get(1)).getY());
	}
}
