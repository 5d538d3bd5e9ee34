package com.rentalix.appleiedinventories.item;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.utils.BinaryUtils;
import com.rentalix.appleiedinventories.utils.UpgradeType;

import java.util.List;

import javax.annotation.Nullable;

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

    private final UpgradeType type;

    public ItemUpgrade(UpgradeType type) {
        super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.5f).m_38765_().m_38767_()));
        this.type = type;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack result = super.m_5922_(stack, level, entity);
        if (!level.m_5776_() && entity instanceof Player player) {
            IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
            if (inv != null) {
                // Eating toggles the upgrade on or off
                if (!inv.hasUpgrade(type)) inv.attachUpgrade(type);
                else inv.detachUpgrade(type);
                // The new state is pushed after every toggle, whether it turned the upgrade on or
                // off.
                inv.pushDataUpdate();
            }
        }
        return result;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Unlike slices, use always starts, because eating only toggles and is valid at any time.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> list, TooltipFlag tooltipFlag) {
        list.add(Component.m_237115_("tt_ai.eat_me").m_130940_(ChatFormatting.GRAY));
        list.add(Component.m_237113_(""));
        // The key comes from the lowercased enum name, so renaming a constant needs a matching
        // key.
        list.add(Component.m_237115_("tt_ai.upgrade." + type.name().toLowerCase()));
        list.add(Component.m_237113_(""));

        int up = AppleiedInventory.CLIENT_UPGRADES;
        // The bit at the type's ordinal marks it as attached. Ordinal 2 reads bit 2, so reordering
        // UpgradeType constants changes which bit each upgrade reads.
        String availability = BinaryUtils.readBit(up, type.ordinal()) == 1 ? "used" : "available";
        list.add(Component.m_237115_("tt_ai." + availability));
        list.add(Component.m_237115_("tt_ai.eat_again").m_130940_(ChatFormatting.GRAY));
    }
}
