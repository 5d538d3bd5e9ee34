/*
 * Defines an item with default properties and no food component.
 */
package com.rentalix.appleiedinventories.item;

import net.minecraft.world.item.Item;

public class ItemInateDragonAppleSlice extends Item {
    public ItemInateDragonAppleSlice() {
        super(new Item.Properties());
    }
}
