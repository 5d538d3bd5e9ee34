/*
 * Checks that, with the pickup upgrade and at least one row, a touched item goes into the rows
 * once inventory slots 0-26 are full, and that the normal pickup handles every other case. player
 * uses the given items like food and fills slots 0-26 with 64-stacks of another item. That leaves
 * slot 27 as the first free slot, so slot 27 shows what the normal pickup took.
 */
package com.rentalix.appleiedinventories;

import static com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsItems.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

/** With the pickup upgrade, picked-up items go into the rows when slots 0-26 are full. */
class PickupTest {
	/** A new player who ate the given items, with slots 0-26 full of another item. */
	static ServerPlayer player(String name, ItemLike... eaten) {
		ServerPlayer p = Main.start().join(name);
		for (ItemLike item : eaten) {
			// Each item is put in the main hand, used and finished, as in eating.
			ItemStack stack = new ItemStack(item);
			p.setItemInHand(InteractionHand.MAIN_HAND, stack);
			stack.use(p.level(), p, InteractionHand.MAIN_HAND);
			p.completeUsingItem();
		}
		for (int i = 0; i < 27; i++)
			p.getInventory().setItem(i, new ItemStack(INATE_DRAGON_APPLE_SLICE, 64));
		return p;
	}

	static ItemEntity touch(ServerPlayer p, int count) {
		// Ten slices are spawned at the origin and touched at once.
		ItemEntity e = new ItemEntity(p.level(), 0, 0, 0, new ItemStack(APPLE_SLICE, count));
		p.level().addFreshEntity(e);
		e.playerTouch(p);
		return e;
	}

	@Test
	void pickupGoesIntoTheRowWhenFirstSlotsAreFull() {
		ServerPlayer p = player("Full", IRON_APPLE_SLICE, UPGRADES.get(0));
		// Iron gives one row and the first upgrade enables pickup, so the 10 land in row 0 slot 0
		// and the entity is removed.
		ItemEntity e = touch(p, 10);
		ItemStack row = AppleiedInventory.forPlayer(p).fetchRow(0).getStackInSlot(0);
		assertTrue(row.getItem() == APPLE_SLICE.get() && row.getCount() == 10);
		assertTrue(e.isRemoved() && !p.level().getEntities().contains(e));
		assertTrue(p.getInventory().getItem(27).isEmpty());
	}

	@Test
	void partialFitLeavesTheRestOnTheGroundUntilTheRowIsFull() {
		ServerPlayer p = player("Partial", IRON_APPLE_SLICE, UPGRADES.get(0));
		ItemStackHandler row = AppleiedInventory.forPlayer(p).fetchRow(0);
		for (int s = 0; s < 9; s++)
			row.setStackInSlot(s, s < 8 ? new ItemStack(INATE_DRAGON_APPLE_SLICE, 64) : new ItemStack(APPLE_SLICE, 60));
		ItemEntity e = touch(p, 10);
		assertEquals(64, row.getStackInSlot(8).getCount());
		// 10 - 4 = 6 stay on the entity, which remains in the world.
		assertEquals(6, e.getItem().getCount());
		assertTrue(p.level().getEntities().contains(e) && p.getInventory().getItem(27).isEmpty());
		// nothing fits in the row any more: the vanilla pickup takes the rest
		e.playerTouch(p);
		assertEquals(6, p.getInventory().getItem(27).getCount());
		assertTrue(e.isRemoved());
	}

	@Test
	void vanillaPickupWithoutUpgradeOrRowsOrWithRoomInFirstSlots() {
		// Three players: one with a row but no upgrade, one with the upgrade but no rows, and one
		// with both but room left in slot 5.
		ServerPlayer[] ps = { player("NoUpgrade", IRON_APPLE_SLICE), player("NoRows", UPGRADES.get(0)),
				player("Room", IRON_APPLE_SLICE, UPGRADES.get(0)) };
		// 60 in slot 5 has room for 4, so the other 6 land in slot 27.
		ps[2].getInventory().setItem(5, new ItemStack(APPLE_SLICE, 60));
		for (ServerPlayer p : ps) {
			assertTrue(touch(p, 10).isRemoved());
			assertEquals(p == ps[2] ? 6 : 10, p.getInventory().getItem(27).getCount());
			IAppleiedInventory inv = AppleiedInventory.forPlayer(p);
			// When a row exists, its slot 0 stays empty; the || skips fetchRow for the player who
			// has none.
			assertTrue(inv.fetchRowCount() == 0 || inv.fetchRow(0).getStackInSlot(0).isEmpty());
		}
		assertEquals(64, ps[2].getInventory().getItem(5).getCount());
	}

	@Test
	void tossedItemsAndItemsMeantForAnotherPlayerStayOnTheGround() {
		ServerPlayer p = player("Tosser", IRON_APPLE_SLICE, UPGRADES.get(0));
		// Vanilla gives an item the player drops a pickup delay, and the second item is aimed at a
		// random other player; neither moves when touched.
		ItemEntity tossed = p.drop(new ItemStack(APPLE_SLICE, 10), false);
		ItemEntity others = new ItemEntity(p.level(), 0, 0, 0, new ItemStack(APPLE_SLICE, 10));
		others.setTarget(UUID.randomUUID());
		p.level().addFreshEntity(others);
		for (ItemEntity e : List.of(tossed, others)) {
			e.playerTouch(p);
			assertTrue(e.getItem().getCount() == 10 && p.level().getEntities().contains(e));
		}
		assertTrue(AppleiedInventory.forPlayer(p).fetchRow(0).getStackInSlot(0).isEmpty());
	}
}
