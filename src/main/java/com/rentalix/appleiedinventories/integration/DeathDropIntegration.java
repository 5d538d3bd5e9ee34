/*
 * Moves the items in a player's extra rows into the drop list of a LivingDropsEvent passed to
 * handleDrops.
 */
package com.rentalix.appleiedinventories.integration;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

import java.util.ArrayList;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.items.ItemStackHandler;

public abstract class DeathDropIntegration {
	protected void handleDrops(LivingDropsEvent event) {
		if(event.getEntity() instanceof Player player) {
			// Nothing drops on the client, under keepInventory, for spectators, when there are no
			// rows, or once the inventory is marked grabbed.
			if(player.level().isClientSide()) {
				return;
			}
			if(player.level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY)) {
				return;
			}
			if(player.isSpectator()) {
				return;
			}
			IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
			if(inv == null || inv.fetchRowCount() == 0) {
				return;
			}
			if(inv.wasGrabbed()) {
				return;
			}
			// Stacks are copied before wipeContents clears the rows, so the drops keep their
			// items.
			ArrayList<ItemStack> toAdd = new ArrayList<ItemStack>();
			for (int r = 0; r < inv.fetchRowCount(); r++) {
				ItemStackHandler handler = inv.fetchRow(r);
				for(int s = 0; s < 9; s++) {
					ItemStack stack = handler.getStackInSlot(s); 
					if(!stack.isEmpty()) {
						toAdd.add(stack.copy());
					}
				}
			}
			if(!toAdd.isEmpty()) {
				// Wiping and marking happen only when items were found. Marking the inventory
				// stops a second call from dropping the same items again.
				inv.wipeContents();
				inv.markGrabbed();
				double x = player.getX();
				// Drops spawn at the player's eye height.
				double y = player.getY() + player.getEyeHeight();
				double z = player.getZ();
				for(ItemStack stack : toAdd) {
					event.getDrops().add(new ItemEntity(player.level(), x, y, z, stack));
				}
			}
		}
	}
}
