// Stand-in for the host (Minecraft): an item type; food starts being eaten on use and is eaten when the use finishes.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
	private final FoodProperties food;

	public Item(Item.Properties properties) {
		this.food = properties.food;
	}

	@Override
	public Item asItem() {
		return this;
	}

	/**
	 * Fixed at 64 for every item here; Minecraft takes it from the item's properties.
	 */
	public int getDefaultMaxStackSize() {
		return 64;
	}

	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		return "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		if (food == null)
			return InteractionResultHolder.pass(player.getItemInHand(hand));
		// No hunger check here, unlike Minecraft, which fails the use when the player can't eat.
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(player.getItemInHand(hand));
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
		if (food != null)
			stack.shrink(1);
		return stack;
	}

	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {
		};
	}

	public static class Properties {
		private FoodProperties food;

		public Item.Properties food(FoodProperties food) {
			this.food = food;
			return this;
		}
	}
}
