/*
 * Defines an edible upgrade item bound to one UpgradeType. Eating it on the server toggles that
 * upgrade in the player's appleied inventory, and its tooltip shows whether the upgrade is in use.
 * use starts eating, and finishUsingItem runs once eating completes. The tooltip reads a
 * client-side static mask rather than anything stored on the stack.
 */
package com.rentalix.appleiedinventories.item;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.utils.BinaryUtils;
import com.rentalix.appleiedinventories.utils.UpgradeType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Consumable upgrade item to be "eaten"
 */
public class ItemUpgrade extends Item {

    /**
     * Its name selects the tooltip key, and its ordinal selects the bit checked in the tooltip.
     */
    private final UpgradeType type;

    public ItemUpgrade(UpgradeType type) {
        super(new Item.Properties().food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.5f).alwaysEdible().build()));
        this.type = type;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The inherited food handling runs first, and its returned stack is passed back unchanged
        // after the toggle.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        // The client skips this, so the toggle happens only once, on the server, and only for
        // players.
        if (!level.isClientSide() && entity instanceof Player player) {
            IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
            // If there is no inventory, the food is still eaten but nothing toggles.
            if (inv != null) {
                // Eating toggles the upgrade on or off
                if (!inv.hasUpgrade(type)) inv.attachUpgrade(type);
                else inv.detachUpgrade(type);
                // Called after the toggle, so it pushes the new state.
                inv.pushDataUpdate();
            }
        }
        return result;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Eating starts regardless of hunger, which matches the alwaysEdible food setting.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public void appendHoverText(ItemStack itemStack, TooltipContext context, List<Component> list, TooltipFlag tooltipFlag) {
        list.add(Component.translatable("tt_ai.eat_me").withStyle(ChatFormatting.GRAY));
        list.add(Component.literal(""));
        list.add(Component.translatable("tt_ai.upgrade." + type.name().toLowerCase()));
        list.add(Component.literal(""));

        int up = AppleiedInventory.CLIENT_UPGRADES;
        // Checks the bit indexed by the type's ordinal in the client mask.
        String availability = BinaryUtils.readBit(up, type.ordinal()) == 1 ? "used" : "available";
        list.add(Component.translatable("tt_ai." + availability));
        list.add(Component.translatable("tt_ai.eat_again").withStyle(ChatFormatting.GRAY));
    }
}
