// Stand-in for the host (NeoForge): an item handler over a list of stacks.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	protected NonNullList<ItemStack> stacks;

	public ItemStackHandler(int size) {
		this(NonNullList.withSize(size, ItemStack.EMPTY));
	}

	public ItemStackHandler(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}

	@Override
	public int getSlots() {
		return stacks.size();
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return stacks.get(slot);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		stacks.set(slot, stack);
	}

	@Override
	public int getSlotLimit(int slot) {
		return 64;
	}

	/** Puts what fits of the stack into the slot and returns the rest; with simulate nothing changes. */
	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		if (stack.isEmpty())
			return ItemStack.EMPTY;
		ItemStack present = stacks.get(slot);
		if (!present.isEmpty() && !ItemStack.isSameItemSameComponents(present, stack))
			return stack;
		int amount = Math.min(stack.getCount(), Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - present.getCount());
		if (amount <= 0)
			return stack;
		if (!simulate) {
			if (present.isEmpty())
				stacks.set(slot, stack.copyWithCount(amount));
			else
				present.grow(amount);
		}
		return amount == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - amount);
	}
}
