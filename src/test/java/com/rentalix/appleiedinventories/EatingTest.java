/*
 * Uses the slice items and the pickup upgrade the way the game does and then finishes the use.
 * Each test checks the use result, what is left in the hand, the server and client row counts, and
 * the client's static last-slice and upgrade values. Slices must be eaten in tier order, and
 * eating the latest tier again removes its row and drops that row's items. tip renders an item's
 * tooltip with its lines joined by |, so whole tooltips can be compared against the client state
 * they read.
 */
package com.rentalix.appleiedinventories;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.FAIL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.utils.UpgradeType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

/** Slices and the upgrade eaten through use and the host finishing the use; their tooltips on the client. */
class EatingTest {
	/**
	 * One server serves every test in the class and is started when the class loads.
	 */
	static final MinecraftServer SERVER = Main.start();

	static Item item(String id) {
		return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(AppleiedInventories.MODID, id));
	}

	/** Uses a stack of two as the game does; the hand keeps what is left. */
	static InteractionResult eat(Player p, String id) {
		p.setItemInHand(MAIN_HAND, new ItemStack(item(id), 2));
		// getResult records whether use accepted the item, and completeUsingItem then finishes
		// eating; a FAIL leaves the hand at 2, as the diamond case shows.
		InteractionResult result = p.getItemInHand(MAIN_HAND).use(p.level(), p, MAIN_HAND).getResult();
		p.completeUsingItem();
		return result;
	}

	static String tip(String id) {
		List<Component> lines = new ArrayList<>();
		item(id).appendHoverText(new ItemStack(item(id)), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
		// Each tooltip line becomes plain text, so a blank line shows as an empty segment between
		// two separators.
		return lines.stream().map(Component::getString).collect(Collectors.joining("|"));
	}

	@Test
	void slicesEatenInOrderAddRowsAndTheLastEatenAgainDropsItsRow() {
		ServerPlayer p = SERVER.join("Eater");
		IAppleiedInventory inv = AppleiedInventory.forPlayer(p), client = AppleiedInventory.forPlayer(p.remote);
		// -1 means the client has no slice eaten yet; the first tier, iron, is 0.
		assertEquals(-1, AppleiedInventory.CLIENT_LAST_SLICE);
		assertEquals(CONSUME, eat(p, "iron_apple_slice"));
		assertEquals(1, p.getItemInHand(MAIN_HAND).getCount());
		assertEquals(1, inv.fetchRowCount());
		assertEquals(1, client.fetchRowCount());
		assertEquals(0, AppleiedInventory.CLIENT_LAST_SLICE);

		// Diamond is two tiers ahead, so the use fails and the hand still holds both items.
		assertEquals(FAIL, eat(p, "diamond_apple_slice"));
		assertEquals(2, p.getItemInHand(MAIN_HAND).getCount());
		assertEquals(1, inv.fetchRowCount());

		eat(p, "golden_apple_slice");
		assertEquals(2, client.fetchRowCount());
		assertEquals(1, AppleiedInventory.CLIENT_LAST_SLICE);
		// Iron is below the last slice: neither due nor revocable.
		assertEquals(FAIL, eat(p, "iron_apple_slice"));
		assertEquals(2, inv.fetchRowCount());

		// Both rows are filled so eating golden again shows which row goes: only row 1's two
		// stacks drop.
		inv.fetchRow(0).setStackInSlot(0, new ItemStack(item("apple_slice"), 3));
		inv.fetchRow(1).setStackInSlot(4, new ItemStack(item("emerald_apple_slice"), 5));
		inv.fetchRow(1).setStackInSlot(8, new ItemStack(item("apple_slice"), 7));
		int before = p.level().getEntities().size();
		assertEquals(CONSUME, eat(p, "golden_apple_slice"));
		List<Entity> world = p.level().getEntities();
		// Only entities added after before are compared, in the order they were spawned.
		assertEquals("[5 appleiedinventories:emerald_apple_slice, 7 appleiedinventories:apple_slice]",
				world.subList(before, world.size()).stream().map(e -> ((ItemEntity) e).getItem()).toList().toString());
		assertEquals(1, inv.fetchRowCount());
		// Row 0 and its stack are untouched.
		assertEquals("3 appleiedinventories:apple_slice", inv.fetchRow(0).getStackInSlot(0).toString());
		assertEquals(1, client.fetchRowCount());
		assertEquals(0, AppleiedInventory.CLIENT_LAST_SLICE);

		// Plain food is eaten and changes no row; the client's own eating changes nothing either.
		eat(p, "apple_slice");
		assertEquals(1, p.getItemInHand(MAIN_HAND).getCount());
		// Eating on the remote player happens on the client side and must not change either copy.
		eat(p.remote, "golden_apple_slice");
		assertEquals(1, inv.fetchRowCount());
		assertEquals(1, client.fetchRowCount());
	}

	@Test
	void tooltipsReadTheClientsLastSliceInEnglish() {
		ServerPlayer p = SERVER.join("Reader");
		// Before any slice is eaten, iron is the first tier and reads Available.
		assertTrue(tip("iron_apple_slice").endsWith("|Available"));
		eat(p, "iron_apple_slice");
		// Lines in order: flavour text, blank, tier, rows added, row count before and after,
		// blank, status.
		assertEquals("Eat me!||Tier enchantment.level.1|Adds 1 row|Inventory rows: 4 -> 5||Active: eat it again to remove its rows",
				tip("iron_apple_slice"));
		assertTrue(tip("golden_apple_slice").endsWith("|Inventory rows: 5 -> 6||Available"));
		// With only iron eaten, diamond skips golden and reads Unavailable.
		assertTrue(tip("diamond_apple_slice").endsWith("|Unavailable: eat the tier before it first"));
		eat(p, "golden_apple_slice");
		// Once golden is the last slice, iron can no longer be revoked and reads Used.
		assertTrue(tip("iron_apple_slice").endsWith("||Used"));
		assertEquals("Eat me!||Picked-up items go into your extra rows when your inventory is full||Available|Eat it again to turn it off",
				tip("pickup_upgrade"));
	}

	@Test
	void pickupUpgradeTogglesItsBitOnly() {
		ServerPlayer p = SERVER.join("Upgrader");
		IAppleiedInventory inv = AppleiedInventory.forPlayer(p);
		assertEquals(CONSUME, eat(p, "pickup_upgrade"));
		// After the first use the client statics hold only the pickup bit.
		assertEquals(1 << UpgradeType.PICKUP.ordinal(), AppleiedInventory.CLIENT_UPGRADES);
		assertTrue(inv.hasUpgrade(UpgradeType.PICKUP));
		assertTrue(tip("pickup_upgrade").endsWith("|Used|Eat it again to turn it off"));
		eat(p, "pickup_upgrade");
		assertEquals(0, AppleiedInventory.CLIENT_UPGRADES);
		// Toggling the upgrade never adds rows.
		assertEquals(0, inv.fetchRowCount());

		// Bits of other upgrades, as a save may hold, stay as they are.
		CompoundTag saved = new CompoundTag();
		saved.putInt("Upgrades", 6);
		((AppleiedInventory) inv).deserializeNBT(p.registryAccess(), saved);
		// The save set the upgrade value to 6; the toggle flips only its own bit, giving 7 and
		// then 6 again, so the pickup bit has the value 1.
		eat(p, "pickup_upgrade");
		assertEquals(7, AppleiedInventory.CLIENT_UPGRADES);
		eat(p, "pickup_upgrade");
		assertEquals(6, AppleiedInventory.CLIENT_UPGRADES);
	}
}
