/*
 * Builds the expanded-inventory container. The player's extra nine-slot rows from
 * IAppleiedInventory form a vertical column, and the player's three main inventory rows are
 * inserted directly below the active row. The hotbar comes last. Slot indices follow this visual
 * order, which quick-move relies on.
 */
package com.rentalix.appleiedinventories.gui;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsMenuTypes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

public class AppleiedInventoriesMenu extends AbstractContainerMenu {
	
	private final Player player;
	private final IAppleiedInventory inventory;

	public AppleiedInventoriesMenu(int windowId, Player player) {
		super(AppleiedStorageSolutionsMenuTypes.EXPANDED_INVENTORY.get(), windowId);
		this.player = player;
		this.inventory = AppleiedInventory.forPlayer(player);
		
		int sx = 12;
		int sy = 8;
		
		int cur = inventory.fetchActiveRow();
		
		for(int i = 0; i < inventory.fetchRowCount() + 3; i++) {
			int invLine = i - cur - 1;
			if(invLine >= 0 && invLine <= 2) {
				for(int j = 0; j < 9; j++) {
					this.addSlot(new Slot(player.getInventory(), invLine * 9 + j + 9, sx + j * 18, sy));
				}
			} else {
				// Rows after the inserted inventory lines are shifted back by three, so with cur 1
				// the index i 5 maps to row 2.
				int eiLine = invLine > 2 ? i - 3 : i;
				ItemStackHandler handler = inventory.fetchRow(eiLine);
				for(int k = 0; k < 9; k++) {
					this.addSlot(new SlotItemHandler(handler, k, sx + k * 18, sy));
				}
			}
			sy += 18;
		}
		// The hotbar sits 4 pixels below the last row, and its nine slots are the last in the
		// menu.
		sy += 4;
		for(int i = 0; i < 9; i++) {
			this.addSlot(new Slot(player.getInventory(), i, sx + i * 18, sy));
		}
		
	}

	@Override
	public ItemStack quickMoveStack(@Nonnull Player playerIn, int index) {
		ItemStack result = ItemStack.EMPTY;
		final Slot slot = this.slots.get(index);
		if (slot.hasItem()) {
			final ItemStack stack = slot.getItem();
			result = stack.copy();
			// Items only move into slots with a lower index than the clicked one, so hotbar items
			// move upward into the rows and the inventory. Slot 0 has an empty range and moves
			// nothing.
			if (!this.moveItemStackTo(stack, 0, index, false)) {
				return ItemStack.EMPTY;
			}

			if (stack.isEmpty()) {
				slot.set(ItemStack.EMPTY);
			} else {
				slot.setChanged();
			}

		}

		return result;
	}

	@Override
	public boolean stillValid(@Nonnull Player playerIn) {
		return true;
	}

	public static class MenuProvider implements net.minecraft.world.MenuProvider {

		private final Player player;

		public MenuProvider(final Player player) {
			this.player = player;
		}

		@Override
		public Component getDisplayName() {
			return Component.translatable("container.appleiedinventories.expanded_inventory");
		}

		@Override
		public @Nullable AbstractContainerMenu createMenu(int windowId, @Nonnull Inventory playerInventory,
				@Nonnull Player playerIn) {
			// The menu is built for the player captured when this provider was created, not for
			// the playerIn argument.
			return new AppleiedInventoriesMenu(windowId, this.player);
		}

	}

}
