// Stand-in for the host (Minecraft): the keys of the vanilla creative tabs.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	private static final ResourceKey<Registry<CreativeModeTab>> TABS = ResourceKey.createRegistryKey(ResourceLocation.parse("creative_mode_tab"));
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = ResourceKey.create(TABS, ResourceLocation.parse("building_blocks"));
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = ResourceKey.create(TABS, ResourceLocation.parse("food_and_drinks"));
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = ResourceKey.create(TABS, ResourceLocation.parse("ingredients"));

	/** Host: the tabs whose contents are built at start-up. */
	public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(BUILDING_BLOCKS, FOOD_AND_DRINKS, INGREDIENTS);
}
