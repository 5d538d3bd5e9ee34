/*
 * Runs the mod's einvset, egive and eclear commands through the server's command dispatcher and
 * checks row counts on the server and client copies, where stacks land, and every reply. The
 * server starts when each test instance is built, with the mod list property set before startup.
 * run builds a source with a given permission level and an optional player, and console calls pass
 * null. Replies collect in out across all run calls of a test, so the final assertion checks their
 * exact order.
 */
package com.rentalix.appleiedinventories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** With tombstone loaded, the commands typed on a console (permission 4, no player), their errors and permission. */
class CommandsTest {
	/**
	 * The item id is padded with a space on each side so it sits between the player name and the
	 * count in a command string.
	 */
	static final String SLICE = " appleiedinventories:apple_slice ";
	final List<String> out = new ArrayList<>();
	/**
	 * Field initialisers run top to bottom, so the server is started before apple reads the
	 * registered item on the next line.
	 */
	final MinecraftServer server = start();
	final Item apple = AppleiedStorageSolutionsItems.APPLE_SLICE.get();

	static MinecraftServer start() {
		// The property is set before start so the server comes up with that mod in its list.
		System.setProperty("mods", "tombstone");
		return Main.start();
	}

	void run(int level, ServerPlayer player, String... commands) {
		// Every reply is turned into plain text and appended to out; the failure messages in the
		// second test arrive the same way.
		CommandSourceStack source = new CommandSourceStack(m -> out.add(m.getString()), level, server, player);
		for (String command : commands)
			server.getCommands().performPrefixedCommand(source, command);
	}

	@Test
	void consoleSetsGivesAndClears() {
		ServerPlayer p = server.join("Ann"), q = server.join("Bob");
		Item other = AppleiedStorageSolutionsItems.APPLE_SLICES.get(0).get();
		Inventory inv = p.getInventory();
		IAppleiedInventory rows = AppleiedInventory.forPlayer(p);
		// Tier 3 gives three rows, sets the next slice index to 3, reaches the client copy, and
		// leaves the client's last slice one below the tier, at 2.
		run(4, null, "einvset Ann 3");
		assertEquals(3, rows.fetchRowCount());
		assertEquals(3, rows.peekNextSliceIndex());
		assertEquals(3, AppleiedInventory.forPlayer(p.remote).fetchRowCount());
		assertEquals(2, AppleiedInventory.CLIENT_LAST_SLICE);

		// Slots 0-33 hold another item, so only slots 34 and 35 of the 36 main slots are free.
		for (int i = 0; i < 34; i++)
			inv.setItem(i, new ItemStack(other));
		run(4, null, "egive Ann" + SLICE + "100");
		// 100 splits into a full 64 in slot 34 and the remaining 36 in slot 35.
		assertEquals(64, inv.getItem(34).getCount());
		assertEquals(36, inv.getItem(35).getCount());
		List<Entity> ground = p.level().getEntities();
		int before = ground.size();
		// 28 top up slot 35, 3 rows take 27 * 64, 10 fall to the ground
		run(4, null, "egive Ann" + SLICE + (28 + 27 * 64 + 10));
		// The total here is 28 + 1728 + 10 = 1766, the count the second reply reports.
		assertEquals(64, inv.getItem(35).getCount());
		for (int r = 0; r < 3; r++)
			for (int s = 0; s < 9; s++)
				assertEquals(64, rows.fetchRow(r).getStackInSlot(s).getCount());
		// Exactly one new entity appears, and it carries the 10 that fit nowhere once the rows are
		// full.
		assertEquals(before + 1, ground.size());
		ItemStack dropped = ((ItemEntity) ground.get(before)).getItem();
		assertTrue(dropped.getItem() == apple && dropped.getCount() == 10);

		// A second player holds one slice, so the targeted clear can be shown to leave other
		// players alone.
		q.getInventory().add(new ItemStack(apple));
		run(4, null, "eclear Ann");
		assertTrue(inv.items.stream().allMatch(ItemStack::isEmpty));
		// s / 9 and s % 9 walk the three rows of nine slots.
		for (int s = 0; s < 27; s++)
			assertTrue(rows.fetchRow(s / 9).getStackInSlot(s % 9).isEmpty());
		assertEquals(1, q.getInventory().getItem(0).getCount());
		// Tier 0 removes every row, and eclear with no target from the console clears every online
		// player, the second player included.
		run(4, null, "einvset Ann 0", "eclear");
		assertEquals(0, rows.fetchRowCount());
		assertEquals(0, AppleiedInventory.forPlayer(p.remote).fetchRowCount());
		assertTrue(q.getInventory().getItem(0).isEmpty());
		// The last reply counts every player on the server, so the number is read from the player
		// list rather than fixed.
		assertEquals(List.of("Set inventory tier of Ann to 3", "Gave 100x item.appleiedinventories.apple_slice to Ann",
				"Gave 1766x item.appleiedinventories.apple_slice to Ann", "Cleared inventory of Ann", "Set inventory tier of Ann to 0",
				"Cleared inventory of " + server.getPlayerList().getPlayers().size() + " players"), out);
	}

	@Test
	void errorsAreAnsweredAndPlayersNeedPermissionTwo() {
		ServerPlayer p = server.join("Cid"), q = server.join("Dee");
		// Every console command fails: tier 9 is above the maximum of 7, a count of 0 is below 1,
		// the player and the item do not exist, the command name is unknown, and 6401 is one more
		// than the 100-stack limit of 6400.
		run(4, null, "einvset Cid 9", "egive Cid" + SLICE + "0", "einvset Nobody 1", "egive Cid appleiedinventories:nothing 1",
				"frobnicate", "egive Cid" + SLICE + (100 * 64 + 1));
		// At level 1 the player sees all three commands as unknown, so nothing changes and three
		// "Unknown command" replies follow.
		run(1, p, "einvset Cid 3", "eclear", "egive Cid" + SLICE + "1");
		assertEquals(0, AppleiedInventory.forPlayer(p).fetchRowCount());
		assertTrue(p.getInventory().getItem(0).isEmpty());
		p.getInventory().add(new ItemStack(apple));
		q.getInventory().add(new ItemStack(apple));
		// a player running eclear without targets clears only themselves
		run(2, p, "eclear");
		assertTrue(p.getInventory().getItem(0).isEmpty());
		assertEquals(1, q.getInventory().getItem(0).getCount());
		// Nine replies come from the two failing batches, then the single success from the
		// player's own eclear.
		assertEquals(List.of("Integer must not be more than 7, found 9", "Integer must not be less than 1, found 0", "No player was found",
				"Unknown item 'appleiedinventories:nothing'", "Unknown command",
				"Can't give more than 6400x item.appleiedinventories.apple_slice", "Unknown command", "Unknown command", "Unknown command",
				"Cleared inventory of Cid"), out);
	}
}
