/*
 * Starts the game with the mod named in the mod list property, then checks that a high-priority
 * listener already sees both row stacks in the drop list. It also checks that the final drops hold
 * each stack once and that the rows end up empty. It reuses withRows, drops, rows and ROWS from
 * the death test.
 */
package com.rentalix.appleiedinventories;

import static com.rentalix.appleiedinventories.DeathAndSavesTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

import org.junit.jupiter.api.Test;

/** Death drops with gravestone loaded: its integration takes the rows first, the normal listener adds none again. */
class GravestoneDropsTest {
	@Test
	void gravestoneTakesTheRowsFirstAndEachItemDropsOnce() {
		System.setProperty("mods", "gravestone");
		Main.start();
		// A one-element array lets the lambda store the size it saw.
		int[] seen = { 0 };
		// HIGH runs before normal-priority listeners, so a recorded size of 2 shows the rows were
		// added before the normal listener ran.
		NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, LivingDropsEvent.class, e -> seen[0] = e.getDrops().size());
		ServerPlayer p = withRows("Grave");
		assertEquals(ROWS, drops(p));
		assertEquals(2, seen[0]);
		assertEquals("[]", rows(p));
	}
}
