// Stand-in for the host (Minecraft): the game's registries.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
	private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();
	/**
	 * Unknown ids give null here; Minecraft's item registry gives air instead.
	 */
	public static final Registry<Item> ITEM = add(new Registry<>(Registries.ITEM));
	public static final Registry<MenuType<?>> MENU = add(new Registry<>(Registries.MENU));

	private static <T> Registry<T> add(Registry<T> registry) {
		BY_KEY.put(registry.key(), registry);
		return registry;
	}

	/** Host: the registry a key names. */
	@SuppressWarnings("unchecked")
	public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) BY_KEY.get(key);
	}
}
