// Stand-in for the host (Minecraft): a player's 36 item slots (0-8 hotbar, 9-35 main rows).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final Player player;
	public int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	public ItemStack getSelected() {
		return items.get(selected);
	}

	/** Tops up stacks of the same item, then fills empty slots; shrinks the given stack by what went in. */
	public boolean add(ItemStack stack) {
		int before = stack.getCount();
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
				ItemStack present = items.get(i);
				boolean fits = pass == 0 ? !present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack) : present.isEmpty();
				int amount = Math.min(stack.getCount(), stack.getMaxStackSize() - present.getCount());
				if (!fits || amount <= 0)
					continue;
				if (present.isEmpty())
					items.set(i, stack.copyWithCount(amount));
				else
					present.grow(amount);
				stack.shrink(amount);
			}
		}
		return stack.getCount() < before;
	}

	public void clearContent() {
		for (int i = 0; i < items.size(); i++)
			items.set(i, ItemStack.EMPTY);
	}

	/**
	 * Minecraft counts each change here; this stub does nothing.
	 */
	@Override
	public void setChanged() {
	}
}
