package com.rentalix.appleiedinventories.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ItemBaseAppleSlice extends Item {
    public ItemBaseAppleSlice() {
        // A plain food item. Eating it has no inventory effect.
        super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38767_()));
    }
}
