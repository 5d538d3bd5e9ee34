/*
 * Edible item that grows or shrinks a player's extra inventory rows when eaten. Each slice has a
 * fixed position in an ordered chain (index) and a row count (expandPower). use only lets the
 * player start eating when the inventory's next slice index matches this slice or the one after
 * it. finishUsingItem then either commits the slice or, if it was the latest one applied, drops
 * the items in its rows and revokes it. Tooltips read a client-side copy of the last slice to show
 * where this slice sits in the chain.
 */
package com.rentalix.appleiedinventories.item;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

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
import net.neoforged.neoforge.items.ItemStackHandler;

public class ItemAppleSlice extends Item {

    public static class SliceDefinition {
        public final String key;
        public final int rows;
        public SliceDefinition(String key, int rows) {
            this.key = key;
            this.rows = rows;
        }
    }

    /**
     * Position in the slice chain, where 0 is the first slice; the next-slice checks compare
     * against this and this plus one.
     */
    private final int index;
    private final int expandPower;
    /**
     * Row count before this slice applies, used only for the tooltip's before-and-after row text.
     */
    private final int prevInvSize;

    public ItemAppleSlice(int index, int expandPower, int prevInvSize) {
        super(new Item.Properties().food(new FoodProperties.Builder()
                .nutrition(6)
                .saturationModifier(0.5f)
                .alwaysEdible()
                .build()));
        this.index = index;
        this.expandPower = expandPower;
        this.prevInvSize = prevInvSize;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The food is consumed and applied first, so nutrition is granted even when the inventory
        // does not change.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (!level.isClientSide() && entity instanceof Player player) {
            IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
            if (inv == null) return result;
            // Example for index 2: next 2 means this slice is due and gets committed, next 3 means
            // it was the last one applied and gets undone, and any other value changes nothing.
            int next = inv.peekNextSliceIndex();
            if (next == index) {
                // Slice not yet applied — commit it
                inv.commitSlice(index, expandPower);
            } else if (next == index + 1) {
                // Slice already applied — drop items from the rows being removed, then shrink
                dropRowItems(player, inv, expandPower);
                inv.revokeSlice(index, expandPower);
            }
        }
        return result;
    }

    private void dropRowItems(Player player, IAppleiedInventory inv, int rowsToRemove) {
        // The rows being removed are the top expandPower rows; with 5 rows and a power of 2, rows
        // 3 and 4 are emptied.
        int startRow = inv.fetchRowCount() - rowsToRemove;
        for (int r = startRow; r < inv.fetchRowCount(); r++) {
            ItemStackHandler handler = inv.fetchRow(r);
            // Each row handler is read as 9 slots, one inventory line.
            for (int s = 0; s < 9; s++) {
                ItemStack stored = handler.getStackInSlot(s);
                if (!stored.isEmpty()) {
                    player.drop(stored, false);
                    // The slot is cleared after dropping so the stack does not also stay in the
                    // row being removed.
                    handler.setStackInSlot(s, ItemStack.EMPTY);
                }
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
        if (inv != null) {
            int next = inv.peekNextSliceIndex();
            // Eating is only allowed when it would commit or revoke; in every other case the use
            // fails and the player cannot start eating.
            if (next == index || next == index + 1) {
                player.startUsingItem(hand);
                return InteractionResultHolder.consume(player.getItemInHand(hand));
            }
        }
        return InteractionResultHolder.fail(player.getItemInHand(hand));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flagIn) {
        tooltip.add(Component.translatable("tt_ai.eat_me").withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.literal(""));

        // Reuses the enchantment level translation keys, so index 0 shows as level 1.
        tooltip.add(Component.translatable("tt_ai.tier", Component.translatable("enchantment.level." + (index + 1))).withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable(expandPower == 1 ? "tt_ai.power" : "tt_ai.extra_power", expandPower).withStyle(ChatFormatting.GRAY));
        // With a previous size of 3 and a power of 2, the tooltip shows rows going from 3 to 5.
        tooltip.add(Component.translatable("tt_ai.rows", prevInvSize, prevInvSize + expandPower).withStyle(ChatFormatting.GRAY));

        tooltip.add(Component.literal(""));

        // Example with last slice 1: index 2 is available, index 1 is active, index 3 and above
        // are unavailable, and index 0 is used.
        int last = AppleiedInventory.CLIENT_LAST_SLICE;
        String availability;
        if (last + 1 == index) {
            availability = "available";
        } else if (last == index) {
            availability = "active";
        } else if (index > last + 1) {
            availability = "unavailable";
        } else {
            availability = "used";
        }
        tooltip.add(Component.translatable("tt_ai." + availability));
    }

    public int getIndex() {
        return index;
    }

    public int getExpandPower() {
        return expandPower;
    }

    public int getPrevInvSize() {
        return prevInvSize;
    }
}
