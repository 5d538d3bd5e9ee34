/*
 * Starts with tombstone in the mods property and checks that eclear, egive and einvset each hang
 * off the command root.
 */
package com.rentalix.appleiedinventories;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.mojang.brigadier.tree.CommandNode;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;

/** Start-up with tombstone loaded: the three commands are registered. */
class StartupWithTombstoneTest {
	@Test
	void tombstoneBringsTheCommands() {
		// Ignored if an earlier test already ran Main.start in this JVM.
		System.setProperty("mods", "tombstone");
		CommandNode<CommandSourceStack> root = Main.start().getCommands().getDispatcher().getRoot();
		for (String command : new String[] { "eclear", "egive", "einvset" })
			assertNotNull(root.getChild(command), command);
	}
}
