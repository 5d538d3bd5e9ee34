/*
 * Registers the mod's items: a base apple slice, an inate dragon apple slice, seven tiered apple
 * slices and one upgrade item per UpgradeType value. All of them are then listed in the
 * food-and-drinks and ingredients creative tabs. The tiered slices and the upgrades are also
 * collected into lists so the tab builder can add them without naming each one.
 */
package com.rentalix.appleiedinventories.registry;

import com.rentalix.appleiedinventories.item.ItemAppleSlice;
import com.rentalix.appleiedinventories.item.ItemBaseAppleSlice;
import com.rentalix.appleiedinventories.item.ItemInateDragonAppleSlice;
import com.rentalix.appleiedinventories.item.ItemUpgrade;
import com.rentalix.appleiedinventories.utils.UpgradeType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AppleiedStorageSolutionsItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("appleiedinventories");

    /**
     * These lists are declared before the first registerSlice call because static initialisers run
     * in text order and registerSlice adds to APPLE_SLICES.
     */
    public static final List<DeferredItem<ItemAppleSlice>> APPLE_SLICES = new ArrayList<>();
    public static final List<DeferredItem<ItemUpgrade>> UPGRADES = new ArrayList<>();

    public static final DeferredItem<ItemBaseAppleSlice> APPLE_SLICE = ITEMS.register("apple_slice", ItemBaseAppleSlice::new);

    public static final DeferredItem<ItemInateDragonAppleSlice> INATE_DRAGON_APPLE_SLICE = ITEMS.register(
            "inate_dragon_apple_slice", ItemInateDragonAppleSlice::new
    );

    /**
     * This initialiser runs before the static block, so the iron slice is the first entry of
     * APPLE_SLICES and list order matches the index argument 0 to 6.
     */
    public static DeferredItem<ItemAppleSlice> IRON_APPLE_SLICE = registerSlice(0, "iron", 1, 4);
    static
    {
        registerSlice(1, "golden", 1, 5);
        registerSlice(2, "diamond", 1, 6);
        registerSlice(3, "emerald", 1, 7);
        registerSlice(4, "nether", 1, 8);
        registerSlice(5, "ender", 1, 9);
        registerSlice(6, "awoken_dragonite", 1, 10);
        // Register one upgrade item per upgrade type
        for (UpgradeType type : UpgradeType.values()) {
            // Each name is the enum constant in lower case followed by _upgrade.
            DeferredItem<ItemUpgrade> up = ITEMS.register(type.name().toLowerCase() + "_upgrade", () -> new ItemUpgrade(type));
            UPGRADES.add(up);
        }
    }


    private static DeferredItem<ItemAppleSlice> registerSlice(int index, String key, int power, int prevSize) {
        DeferredItem<ItemAppleSlice> reg = ITEMS.register(
                key + "_apple_slice", () -> new ItemAppleSlice(index, power, prevSize)
        );
        APPLE_SLICES.add(reg);
        return reg;
    }

    public static void addCreativeTabEntries(BuildCreativeModeTabContentsEvent event) {
        // Both tabs receive the same entries, in registration order.
        if (event.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS ||
                event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(APPLE_SLICE.get());
            event.accept(INATE_DRAGON_APPLE_SLICE.get());
            for (DeferredItem<ItemAppleSlice> slice : APPLE_SLICES) {
                event.accept(slice.get());
            }
            for (DeferredItem<ItemUpgrade> up : UPGRADES) {
                event.accept(up.get());
            }
        }
    }

}
