/*
 * Drives the inventory screen's slider and button with simulated mouse input and sends scroll and
 * open packets. It then checks which slice sits in five tracked places to see how the extra rows
 * swap with the main inventory. twoRows gives a player two rows with slice k in place k, and holds
 * asserts the slice index in each place after an action. The Timeout runs each test on a separate
 * thread and fails it after 20 seconds.
 */
package com.rentalix.appleiedinventories;

import static com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsItems.APPLE_SLICES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.gui.AppleiedInventoriesMenu;
import com.rentalix.appleiedinventories.gui.AppleiedInventoriesScreen;
import com.rentalix.appleiedinventories.gui.InventorySliderWidget;
import com.rentalix.appleiedinventories.gui.OpenInventoryButton;
import com.rentalix.appleiedinventories.packet.InventoryScrollPacket;
import com.rentalix.appleiedinventories.packet.OpenInventoryPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.items.SlotItemHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The slider scrolls the rows, the button opens the expanded menu, opening a container syncs the client. */
@Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class InventoryScreenTest {
	static final MinecraftServer SERVER = Main.start();
	static final Minecraft MC = Minecraft.getInstance();
	static final InteractionHand HAND = InteractionHand.MAIN_HAND;

	/** Places 0-2: slot 0 of the top, middle, bottom main rows; 3-4: slot 0 of rows 0 and 1. */
	static Slot place(ServerPlayer p, int k) {
		// Places 0-2 are main-inventory slots 9, 18 and 27; places 3 and 4 are slot 0 of rows 0
		// and 1, reached through the item handler.
		return k < 3 ? new Slot(p.getInventory(), 9 + 9 * k, 0, 0) : new SlotItemHandler(AppleiedInventory.forPlayer(p).fetchRow(k - 3), 0, 0, 0);
	}

	/** A new player who ate iron, then golden, with slice k in place k. */
	static ServerPlayer twoRows(String name) {
		ServerPlayer p = SERVER.join(name);
		// The first two slices are used like food, which gives the two rows.
		for (int i = 0; i < 2; i++) {
			p.setItemInHand(HAND, new ItemStack(APPLE_SLICES.get(i)));
			p.getItemInHand(HAND).use(p.level(), p, HAND);
			p.completeUsingItem();
		}
		for (int k = 0; k < 5; k++)
			place(p, k).set(new ItemStack(APPLE_SLICES.get(k)));
		return p;
	}

	static void holds(ServerPlayer p, int... slices) {
		// slices[k] is the expected slice index for place k.
		for (int k = 0; k < 5; k++)
			assertSame(APPLE_SLICES.get(slices[k]).get(), place(p, k).getItem().getItem(), "place " + k);
	}

	/** Rows 2: 3 positions, a 17 px thumb on a 52 px track; from 16 to 28 px is the middle one (with 2 or 4: another). */
	static void drag(InventoryScreen screen, InventorySliderWidget slider, int fromY, int toY) {
		// The press is at fromY and the release at toY, both measured from the top of the slider,
		// with a render at each mouse position.
		int x = slider.getX() + 4, y = slider.getY();
		screen.render(new GuiGraphics(), x, y + fromY, 0);
		screen.mouseClicked(x, y + fromY, 0);
		screen.render(new GuiGraphics(), x, y + toY, 0);
		screen.mouseReleased(x, y + toY, 0);
	}

	@Test
	void sliderScrollsTheRowsAndTheButtonOpensTheExpandedMenu() {
		ServerPlayer p = twoRows("Slider");
		IAppleiedInventory client = AppleiedInventory.forPlayer(p.remote);
		InventoryScreen screen = new InventoryScreen(p.remote);
		MC.setScreen(screen);
		// Only the slider and the button are added, in that order.
		assertEquals(2, screen.children().size());
		InventorySliderWidget slider = (InventorySliderWidget) screen.children().get(0);
		OpenInventoryButton button = (OpenInventoryButton) screen.children().get(1);
		assertEquals(screen.getGuiTop() + 84 + 61, button.getY());
		// Active row 0 rotates by one row: the top main row goes into row 0, the other main rows
		// move up, and row 0's old contents fill the bottom row.
		drag(screen, slider, 16, 28);
		assertEquals(0, client.fetchActiveRow());
		holds(p, 1, 2, 3, 0, 4);
		// Dragging past the bottom clamps to the last position, active row 1, which rotates by two
		// rows.
		drag(screen, slider, 20, 200);
		assertEquals(1, client.fetchActiveRow());
		holds(p, 2, 3, 4, 0, 1);
		// Dragging above the top returns to -1, and every slice is back where it started.
		drag(screen, slider, 45, -100);
		assertEquals(-1, client.fetchActiveRow());
		holds(p, 0, 1, 2, 3, 4);

		// The click opens the expanded menu: 54 slots, and a screen 36 + 5 * 18 = 126 px tall.
		screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
		AppleiedInventoriesMenu menu = (AppleiedInventoriesMenu) p.containerMenu;
		assertEquals(54, menu.slots.size());
		assertEquals(36 + 5 * 18, ((AppleiedInventoriesScreen) MC.screen).getYSize());
		// A scroll sent while the expanded menu is open leaves every place as it was.
		PacketDistributor.sendToServer(new InventoryScrollPacket(1));
		holds(p, 0, 1, 2, 3, 4);
		// Slot 1 gets 64 of slice 0; quick-moving menu slot 46 merges them into the single slice
		// in slot 9, filling it to 64, leaving 1 in slot 10 and emptying slot 1.
		p.getInventory().setItem(1, new ItemStack(APPLE_SLICES.get(0), 64));
		menu.quickMoveStack(p, 46);
		assertEquals(64, place(p, 0).getItem().getCount());
		assertEquals(1, p.getInventory().getItem(10).getCount());
		assertTrue(p.getInventory().getItem(1).isEmpty());
		// Closing returns to the normal inventory screen and puts the server back on the player's
		// own menu.
		MC.screen.onClose();
		assertInstanceOf(InventoryScreen.class, MC.screen);
		assertSame(p.inventoryMenu, p.containerMenu);
	}

	@Test
	void scrollIsClampedStopsAtTheEndsAndTheMenuKeepsTheRowOrder() {
		ServerPlayer p = twoRows("Rules");
		IAppleiedInventory inv = AppleiedInventory.forPlayer(p);
		// 7 is clamped to the last row, 1.
		PacketDistributor.sendToServer(new InventoryScrollPacket(7));
		assertEquals(1, AppleiedInventory.forPlayer(p.remote).fetchActiveRow());
		// scrollDown at the last row changes nothing, so the rotation stays at two rows.
		inv.scrollDown();
		holds(p, 2, 3, 4, 0, 1);
		// -5 clamps to -1, and scrollUp at -1 stays there.
		PacketDistributor.sendToServer(new InventoryScrollPacket(-5));
		inv.scrollUp();
		holds(p, 0, 1, 2, 3, 4);
		// Row 0 again gives the one-row rotation.
		PacketDistributor.sendToServer(new InventoryScrollPacket(0));
		holds(p, 1, 2, 3, 0, 4);
		// Even while scrolled, slots 0, 9, 18, 27 and 36 of the expanded menu hold slices 0-4 in
		// their starting order.
		p.openMenu(new AppleiedInventoriesMenu.MenuProvider(p));
		for (int k = 0; k < 5; k++)
			assertSame(APPLE_SLICES.get(k).get(), p.containerMenu.slots.get(9 * k).getItem().getItem());
		// Quick-moving menu slot 0 leaves all five places as they were.
		p.containerMenu.quickMoveStack(p, 0);
		holds(p, 1, 2, 3, 0, 4);
	}

	@Test
	void noWidgetsOnCreativeWithoutRowsOrWithoutThePlayersSlots() {
		// A player without rows gets no widgets, and the open packet leaves the normal menu in
		// place.
		ServerPlayer none = SERVER.join("NoRows");
		MC.setScreen(new InventoryScreen(none.remote));
		assertTrue(MC.screen.children().isEmpty());
		PacketDistributor.sendToServer(OpenInventoryPacket.INSTANCE);
		assertSame(none.inventoryMenu, none.containerMenu);
		ServerPlayer p = twoRows("Creative");
		// The creative inventory gets no widgets even for a player with rows.
		MC.setScreen(new CreativeModeInventoryScreen(p.remote));
		assertTrue(MC.screen.children().isEmpty());
		MC.setScreen(new InventoryScreen(none.remote));
		assertTrue(MC.screen.children().isEmpty());
	}

	@Test
	void openingAContainerWithThePlayersSlotsSyncsTheClient() {
		ServerPlayer other = SERVER.join("Other"), p = SERVER.join("Opener");
		// Rows grown directly on the server have not yet reached the client.
		AppleiedInventory.forPlayer(p).growInventory(2);
		// Opening another player's inventory menu does not sync this player's rows.
		NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(p, other.inventoryMenu));
		assertEquals(0, AppleiedInventory.forPlayer(p.remote).fetchRowCount());
		// Opening a menu that holds the player's own slots sends the count to the client.
		p.openMenu(new AppleiedInventoriesMenu.MenuProvider(p));
		assertEquals(2, AppleiedInventory.forPlayer(p.remote).fetchRowCount());
	}
}
