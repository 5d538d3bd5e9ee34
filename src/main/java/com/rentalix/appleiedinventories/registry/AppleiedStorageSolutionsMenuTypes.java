/*
 * Registers a single menu type, "expanded_inventory", in the appleiedinventories namespace.
 * MENU_TYPES must be registered on the mod event bus for the holder to resolve. The factory
 * ignores the extra buffer data and builds an AppleiedInventoriesMenu from the window id and the
 * inventory's player.
 */
package com.rentalix.appleiedinventories.registry;

import com.rentalix.appleiedinventories.gui.AppleiedInventoriesMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AppleiedStorageSolutionsMenuTypes {
	public static final DeferredRegister<MenuType<?>> MENU_TYPES =
			DeferredRegister.create(Registries.MENU, "appleiedinventories");

	public static final DeferredHolder<MenuType<?>, MenuType<AppleiedInventoriesMenu>> EXPANDED_INVENTORY =
			MENU_TYPES.register("expanded_inventory",
					() -> IMenuTypeExtension.create((windowId, inv, data) -> new AppleiedInventoriesMenu(windowId, inv.player)));
}
