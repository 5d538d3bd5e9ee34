/*
 * Defines a plain edible item restoring 2 nutrition with a 0.3 saturation modifier.
 */
package com.rentalix.appleiedinventories.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ItemBaseAppleSlice extends Item {
    public ItemBaseAppleSlice() {
        super(new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3f).build()));
    }
}
