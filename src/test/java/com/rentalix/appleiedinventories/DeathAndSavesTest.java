/*
 * Checks what happens to a player's extra rows on death, on cloning and the sync events that
 * follow, and through a save and load, and checks that only the ender dragon drops its slice.
 * withRows builds a reference player with two rows, a scroll position, the pickup upgrade and two
 * stacks. meta and rows print that state as strings that can be compared, and drops posts a drops
 * event and prints what the listeners added. ROWS and FULL hold the expected strings for that
 * reference state.
 */
package com.rentalix.appleiedinventories;

import static com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.utils.UpgradeType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

/** Death drops; clone, respawn, syncs and saves; the dragon's slice. */
class DeathAndSavesTest {
	/**
	 * These are the two stacks from withRows in slot order: row 0 slot 0 first, then row 1 slot 8.
	 */
	static final String ROWS = "[5 appleiedinventories:apple_slice, 3 appleiedinventories:iron_apple_slice]";
	/**
	 * Row count 2, active row 0, next slice index 2 and upgrade bits 1, followed directly by the
	 * row contents.
	 */
	static final String FULL = "2,0,2,1" + ROWS;

	/** Iron and golden eaten, scrolled to row 0, PICKUP on, items in both rows. */
	static ServerPlayer withRows(String name) {
		ServerPlayer p = Main.start().join(name);
		IAppleiedInventory i = inv(p);
		i.commitSlice(0, 1);
		i.commitSlice(1, 1);
		// After the two commits, this scroll moves the active row from -1 to 0, which FULL
		// confirms.
		i.scrollDown();
		i.attachUpgrade(UpgradeType.PICKUP);
		i.fetchRow(0).setStackInSlot(0, new ItemStack(APPLE_SLICE.get(), 5));
		i.fetchRow(1).setStackInSlot(8, new ItemStack(IRON_APPLE_SLICE.get(), 3));
		return p;
	}

	static IAppleiedInventory inv(Player p) {
		return AppleiedInventory.forPlayer(p);
	}

	static String meta(Player p) {
		IAppleiedInventory i = inv(p);
		// Joins the row count, active row, next slice index and upgrade bits with commas.
		return i.fetchRowCount() + "," + i.fetchActiveRow() + "," + i.peekNextSliceIndex() + "," + i.readUpgradeBits();
	}

	static String rows(Player p) {
		IAppleiedInventory i = inv(p);
		// k runs over every slot of every row (row k / 9, slot k % 9) and only non-empty stacks
		// are listed, so a player with empty rows prints [].
		return IntStream.range(0, i.fetchRowCount() * 9).mapToObj(k -> i.fetchRow(k / 9).getStackInSlot(k % 9)).filter(s -> !s.isEmpty()).toList().toString();
	}

	static String drops(Player p) {
		// post returns the event it was given, and its drop list starts empty, so the printed list
		// is exactly what listeners added.
		return NeoForge.EVENT_BUS.post(new LivingDropsEvent(p, new ArrayList<>())).getDrops().stream().map(ItemEntity::getItem).toList().toString();
	}

	@Test
	void deathDropsTheRowsButNotAsSpectatorOrWithKeepInventory() {
		ServerPlayer p = withRows("Dies");
		// On death both stacks move into the drops and the rows are left empty.
		assertEquals(ROWS, drops(p));
		assertEquals("[]", rows(p));
		p = withRows("Spectator");
		p.setGameMode(GameType.SPECTATOR);
		assertEquals("[]", drops(p));
		assertEquals(ROWS, rows(p));
		// The rule is set before the third player joins and turned off again at the end of the
		// test.
		GameRules.BooleanValue keep = p.level().getGameRules().getRule(GameRules.RULE_KEEPINVENTORY);
		keep.set(true, p.getServer());
		p = withRows("Keeps");
		assertEquals("[]", drops(p));
		assertEquals(ROWS, rows(p));
		keep.set(false, p.getServer());
	}

	@Test
	void cloneKeepsTheRowsAndRespawnLoginAndDimensionChangeSyncThem() {
		// n is a new player object with the same name on the same level, used as the copy that a
		// clone event fills.
		ServerPlayer p = withRows("Clone"), n = new ServerPlayer(p.getServer(), p.level(), "Clone");
		// Sharing the remote lets the sync events below reach the client copy that meta reads.
		n.remote = p.remote;
		// The true flag marks the clone as following a death, so this shows the whole state
		// survives that case.
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(n, p, true));
		assertEquals(FULL, meta(n) + rows(n));
		inv(n).shrinkInventory(2);
		for (Event e : List.of(new PlayerEvent.PlayerRespawnEvent(n, false), new PlayerEvent.PlayerLoggedInEvent(n),
				new PlayerEvent.PlayerChangedDimensionEvent(n, null, null))) {
			// The client copy is reset before each event, so the check after it proves that this
			// event alone sent the state.
			inv(n.remote).applyClientSync(0, -1, -1, false, 0);
			NeoForge.EVENT_BUS.post(e);
			// Active row -1 is what the server holds after the shrink; the row count, next index
			// and upgrade bits match FULL.
			assertEquals("2,-1,2,1", meta(n.remote));
		}
	}

	@Test
	void savesKeepTheRowsAndClampTheActiveRow() {
		ServerPlayer p = withRows("Saved"), n = new ServerPlayer(p.getServer(), p.level(), "Saved");
		// The attachments go through a tag into a new player with the same name.
		CompoundTag tag = p.serializeAttachments(p.registryAccess());
		n.deserializeAttachments(n.registryAccess(), tag);
		assertEquals(FULL, meta(n) + rows(n));
		// Row 5 is out of range for two rows, so loading clamps it to the last row, 1.
		tag.getCompound("appleiedinventories:expanded_inventory").putInt("ActiveRow", 5);
		n.deserializeAttachments(n.registryAccess(), tag);
		assertEquals("2,1,2,1", meta(n));
	}

	@Test
	void theDragonAloneDropsTheInateSliceAboutOneDeathInFive() {
		ServerPlayer p = Main.start().join("Bystander");
		Level level = p.level();
		// A fixed seed makes the number of drops the same on every run.
		level.random.setSeed(5);
		int before = level.getEntities().size();
		// Each entity dies 1000 times; only the dragon's deaths drop anything, so about one in
		// five gives roughly 200.
		for (LivingEntity e : List.of(p, new EnderDragon(EntityType.ENDER_DRAGON, level)))
			for (int k = 0; k < 1000; k++)
				NeoForge.EVENT_BUS.post(new LivingDeathEvent(e));
		List<Entity> drops = level.getEntities().subList(before, level.getEntities().size());
		// 150-250 brackets the expected 200, and the message shows the actual count if the check
		// fails.
		assertTrue(drops.size() >= 150 && drops.size() <= 250, "" + drops.size());
		for (Entity e : drops)
			assertEquals("1 appleiedinventories:inate_dragon_apple_slice", ((ItemEntity) e).getItem().toString());
	}
}
