// Stand-in for the host (Minecraft): a menu of slots, with shift-click moves.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	public final int containerId;
	private final MenuType<?> menuType;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	/** Sends changed slots to the client; the client reads the server's objects here. */
	public void broadcastChanges() {
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	/** Tops up stacks of the same item in [start, end), then puts the rest into the first empty slot. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
				Slot slot = slots.get(reverse ? end - 1 - n : start + n);
				ItemStack present = slot.getItem();
				int room = slot.getMaxStackSize(stack) - present.getCount();
				if (pass == 0 && !present.isEmpty() && ItemStack.isSameItemSameComponents(present, stack) && room > 0) {
					int amount = Math.min(room, stack.getCount());
					present.grow(amount);
					stack.shrink(amount);
					slot.setChanged();
					moved = true;
				} else if (pass == 1 && present.isEmpty() && slot.mayPlace(stack)) {
					slot.set(stack.split(room));
					moved = true;
					break;
				}
			}
		}
		return moved;
	}
}
