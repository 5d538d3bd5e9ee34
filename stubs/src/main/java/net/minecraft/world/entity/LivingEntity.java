// Stand-in for the host (Minecraft): a living entity with hands that can use (eat) an item.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final ItemStack[] hands = { ItemStack.EMPTY, ItemStack.EMPTY };
	private InteractionHand usedHand;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hands[hand.ordinal()];
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands[hand.ordinal()] = stack;
	}

	public void startUsingItem(InteractionHand hand) {
		usedHand = hand;
	}

	/** Host: the use ran its full time; the item finishes and its result takes the hand. */
	public void completeUsingItem() {
		if (usedHand == null)
			return;
		InteractionHand hand = usedHand;
		usedHand = null;
		setItemInHand(hand, getItemInHand(hand).finishUsingItem(level(), this));
	}
}
