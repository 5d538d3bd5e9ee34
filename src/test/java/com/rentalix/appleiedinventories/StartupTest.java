/*
 * Starts the mod without setting the mods property and checks what start-up left behind: every
 * listed item in the registry, entries in only the food-and-drinks and ingredients tabs, the three
 * packet types among the payloads, and an empty command tree.
 */
package com.rentalix.appleiedinventories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.tree.CommandNode;
import com.rentalix.appleiedinventories.packet.InventoryInfoPacket;
import com.rentalix.appleiedinventories.packet.InventoryScrollPacket;
import com.rentalix.appleiedinventories.packet.OpenInventoryPacket;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** Start-up without other mods loaded: items, tab entries and payloads exist, the commands do not. */
class StartupTest {
	/**
	 * The ten ids checked in the item registry; the list's size is also the entry count that each
	 * of the two food and ingredient tabs must hold.
	 */
	static final List<String> ITEMS = List.of("apple_slice", "inate_dragon_apple_slice", "iron_apple_slice", "golden_apple_slice",
			"diamond_apple_slice", "emerald_apple_slice", "nether_apple_slice", "ender_apple_slice", "awoken_dragonite_apple_slice",
			"pickup_upgrade");

	@Test
	void startupRegistersItemsTabsAndPayloadsButNoCommandsWithoutTombstone() {
		// Returns the cached server if another test in this JVM already started it, so the checks
		// see that first start.
		MinecraftServer server = Main.start();
		for (String id : ITEMS)
			assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(AppleiedInventories.MODID, id)), id);
		for (BuildCreativeModeTabContentsEvent tab : Main.CREATIVE_TABS) {
			boolean modTab = tab.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS || tab.getTabKey() == CreativeModeTabs.INGREDIENTS;
			// With 10 ids, the two tabs must each list 10 parent entries, and every other tab in
			// CreativeModeTabs.ALL must list none.
			assertEquals(modTab ? ITEMS.size() : 0, tab.getParentEntries().size());
		}
		assertTrue(PayloadRegistrar.PAYLOADS.containsKey(InventoryInfoPacket.TYPE));
		assertTrue(PayloadRegistrar.PAYLOADS.containsKey(InventoryScrollPacket.TYPE));
		assertTrue(PayloadRegistrar.PAYLOADS.containsKey(OpenInventoryPacket.TYPE));
		CommandNode<CommandSourceStack> root = server.getCommands().getDispatcher().getRoot();
		// Any command the mod registered without tombstone would show up here as a child of the
		// root.
		assertTrue(root.getChildren().isEmpty());
	}
}
