/*
 * Checks the JEI plugin, the chest loot modifiers and the player capability against a started
 * game. A minimal anonymous IRecipeRegistration records each info page. roll passes a five-stack
 * through the loot modifier manager for a named chest table. SLICES and TABLES line up by index,
 * so table i must gain slice i.
 */
package com.rentalix.appleiedinventories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonParser;
import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.integration.jei.JEIPlugin;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsCapabilities;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.loot.LootModifierManager;

import org.junit.jupiter.api.Test;

/** JEI info pages, the add_item loot modifier, the capability. */
class IntegrationsTest {
	/**
	 * Index i here is paired with index i in TABLES.
	 */
	static final List<String> SLICES = List.of("iron", "golden", "diamond", "emerald", "nether", "ender", "awoken_dragonite");
	static final List<String> TABLES = List.of("simple_dungeon", "abandoned_mineshaft", "desert_pyramid", "jungle_temple", "nether_bridge",
			"end_city_treasure", "ancient_city");

	static Item slice(int i) {
		Main.start();
		return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(AppleiedInventories.MODID, SLICES.get(i) + "_apple_slice"));
	}

	static ObjectArrayList<ItemStack> roll(String table) {
		// The loot starts with five of slice 0, so an added stack appears as a second entry.
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(List.of(new ItemStack(slice(0), 5)));
		return new LootModifierManager().modifyLoot(ResourceLocation.parse("minecraft:chests/" + table), loot);
	}

	@Test
	void jeiGetsOneInfoPagePerTieredSlice() {
		List<Object[]> pages = new ArrayList<>();
		// Each info page is recorded as its ingredient and its text, so both the order and the
		// content can be checked.
		new JEIPlugin().registerRecipes(new IRecipeRegistration() {
			public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... text) {
				assertSame(VanillaTypes.ITEM_STACK, type);
				pages.add(new Object[] { ingredient, text });
			}
		});
		// The expected text is read from the English language file under one key shared by every
		// slice.
		String desc = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/assets/appleiedinventories/lang/en_us.json")))
				.getAsJsonObject().get("desc_ai.apple_slices").getAsString();
		// There are seven pages, one per tiered slice in SLICES order, and each has a single line.
		assertEquals(7, pages.size());
		for (int i = 0; i < 7; i++) {
			assertSame(slice(i), ((ItemStack) pages.get(i)[0]).getItem());
			Component[] text = (Component[]) pages.get(i)[1];
			assertEquals(1, text.length);
			assertEquals(desc, text[0].getString());
		}
		assertEquals("appleiedinventories:jei_plugin", new JEIPlugin().getPluginUid().toString());
	}

	@Test
	void eachNamedChestTableGainsItsSlice() {
		// Each table keeps the original stack first and gains exactly one of its own slice.
		for (int i = 0; i < 7; i++) {
			ObjectArrayList<ItemStack> loot = roll(TABLES.get(i));
			assertEquals(2, loot.size(), TABLES.get(i));
			assertEquals(5, loot.get(0).getCount());
			assertSame(slice(i), loot.get(1).getItem());
			assertEquals(1, loot.get(1).getCount());
		}
	}

	@Test
	void tableNoModifierNamesGainsNothing() {
		// A table that no modifier names gains nothing.
		ObjectArrayList<ItemStack> loot = roll("village/village_weaponsmith");
		assertEquals(1, loot.size());
		assertEquals(5, loot.get(0).getCount());
	}

	@Test
	void playerCapabilityIsThePlayersRows() {
		ServerPlayer p = Main.start().join("Cap");
		// assertSame proves the capability returns the same object as forPlayer, on both the
		// server and the client player.
		assertSame(AppleiedInventory.forPlayer(p), p.getCapability(AppleiedStorageSolutionsCapabilities.EXPANDED_INVENTORY));
		assertSame(AppleiedInventory.forPlayer(p.remote), p.remote.getCapability(AppleiedStorageSolutionsCapabilities.EXPANDED_INVENTORY));
	}
}
