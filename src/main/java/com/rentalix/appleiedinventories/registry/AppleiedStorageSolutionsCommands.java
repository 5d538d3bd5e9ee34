/*
 * Adds three commands that need permission level 2 and act on both a player's vanilla inventory
 * and the expanded inventory found through AppleiedInventory.forPlayer. eclear empties both. egive
 * fills vanilla slots first, then each expanded row in order, then drops the rest. einvset resizes
 * the expanded rows to a tier and rewrites its LastSlice value. Each handler returns the number of
 * targeted players as the command result and sends one message, which names the player when there
 * is one target and gives a count when there are several.
 */
package com.rentalix.appleiedinventories.registry;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class AppleiedStorageSolutionsCommands {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /eclear [targets]
        dispatcher.register(
                Commands.literal("eclear")
                        .requires(src -> src.hasPermission(2))
                        .executes(ctx -> {
                            // With no targets, a player running the command clears only themself;
                            // getPlayerOrException throws for a non-player source such as the
                            // console, and the catch then clears every online player.
                            try {
                                return executeClear(ctx.getSource(), List.of(ctx.getSource().getPlayerOrException()));
                            } catch (Exception e) {
                                return executeClear(ctx.getSource(), ctx.getSource().getServer().getPlayerList().getPlayers());
                            }
                        })
                        .then(Commands.argument("targets", EntityArgument.players())
                                .executes(ctx -> executeClear(ctx.getSource(), EntityArgument.getPlayers(ctx, "targets")))
                        )
        );

        // /egive <targets> <item> <count>
        dispatcher.register(
                Commands.literal("egive")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.argument("item", ItemArgument.item(event.getBuildContext()))
                                        .then(Commands.argument("count", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
                                                .executes(ctx -> executeGive(
                                                        ctx.getSource(),
                                                        EntityArgument.getPlayers(ctx, "targets"),
                                                        ItemArgument.getItem(ctx, "item"),
                                                        IntegerArgumentType.getInteger(ctx, "count")
                                                ))
                                        )
                                )
                        )
        );

        // /einvset <targets> <tier>
        dispatcher.register(
                Commands.literal("einvset")
                        .requires(src -> src.hasPermission(2))
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.argument("tier", IntegerArgumentType.integer(0, 7))
                                        .executes(ctx -> executeInvSet(
                                                ctx.getSource(),
                                                EntityArgument.getPlayers(ctx, "targets"),
                                                IntegerArgumentType.getInteger(ctx, "tier")
                                        ))
                                )
                        )
        );
    }

    // Handlers

    // /eclear
    private int executeClear(CommandSourceStack source, Collection<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            player.getInventory().clearContent();
            IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
            // A player without the expanded inventory still has the vanilla slots cleared.
            if (inv != null) inv.wipeContents();
        }

        if (players.size() == 1) {
            ServerPlayer target = players.iterator().next();
            source.sendSuccess(() -> Component.literal("Cleared inventory of " + target.getScoreboardName()), true);
        } else {
            source.sendSuccess(() -> Component.literal("Cleared inventory of " + players.size() + " players"), true);
        }
        return players.size();
    }

    // /egive
    private int executeGive(CommandSourceStack source, Collection<ServerPlayer> players, ItemInput itemInput, int count) {
        // At most 100 default-size stacks per player, so a huge count can't flood the level with drops.
        int maxCount = itemInput.getItem().getDefaultMaxStackSize() * 100;
        // With a 64-item stack limit the cap is 6400, while an item that does not stack is capped
        // at 100; over the cap nothing is given to anyone.
        if (count > maxCount) {
            source.sendFailure(Component.literal("Can't give more than " + maxCount + "x " + itemInput.getItem().getDescriptionId()));
            return 0;
        }
        for (ServerPlayer player : players) {
            int maxStack = itemInput.getItem().getDefaultMaxStackSize();
            int remaining = count;
            // The count is split into stacks no larger than the default limit, so 150 of a
            // 64-stack item gives batches of 64, 64 and 22.
            while (remaining > 0) {
                int batch = Math.min(remaining, maxStack);
                ItemStack stack;
                try {
                    // If building the stack from the parsed item with its extra data throws, a
                    // bare stack of the same item and size is used instead.
                    stack = itemInput.createItemStack(batch, false);
                } catch (Exception e) {
                    stack = new ItemStack(itemInput.getItem(), batch);
                }
                // add shrinks the passed stack by what fit, so whatever is still in stack
                // afterwards is the overflow handled below.
                player.getInventory().add(stack);
                if (!stack.isEmpty()) {
                    IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
                    if (inv != null) {
                        // Rows are tried from index 0 upward, each insert returning what its row
                        // could not take.
                        for (int r = 0; r < inv.fetchRowCount(); r++) {
                            stack = ItemHandlerHelper.insertItem(inv.fetchRow(r), stack, false);
                            if (stack.isEmpty()) break;
                        }
                    }
                    // Anything no row accepted is dropped by the player as an item entity.
                    if (!stack.isEmpty()) player.drop(stack, false);
                }
                remaining -= batch;
            }
        }

        String itemName = itemInput.getItem().getDescriptionId();
        if (players.size() == 1) {
            ServerPlayer target = players.iterator().next();
            source.sendSuccess(() -> Component.literal("Gave " + count + "x " + itemName + " to " + target.getScoreboardName()), true);
        } else {
            source.sendSuccess(() -> Component.literal("Gave " + count + "x " + itemName + " to " + players.size() + " players"), true);
        }
        // The result counts targeted players, not items given.
        return players.size();
    }

    // /einvset
    private int executeInvSet(CommandSourceStack source, Collection<ServerPlayer> players, int tier) {
        // Tier 0 -> LastSlice -1, rows 0
        // Tier 1 -> LastSlice 0, rows 1
        // Tier 2 -> LastSlice 1, rows 2
        int targetLastSlice = tier - 1;
        // Tier 7, the highest the argument accepts, gives 7 rows and LastSlice 6.
        int targetRows = tier;

        for (ServerPlayer player : players) {
            // The cast is needed for the resize and NBT methods; a null from forPlayer passes
            // through the cast and is skipped below.
            var inv = (AppleiedInventory) AppleiedInventory.forPlayer(player);
            if (inv == null) continue;

            // Rows are added or removed by the difference, and nothing happens when the count
            // already matches.
            int currentRows = inv.fetchRowCount();
            if (targetRows > currentRows) inv.growInventory(targetRows - currentRows);
            else if (targetRows < currentRows) inv.shrinkInventory(currentRows - targetRows);

            // Force last slice via NBT
            RegistryAccess provider = player.registryAccess();
            // The tag is taken after resizing so it holds the new rows; only LastSlice is
            // overwritten before loading it back, leaving the rest of the state as it was.
            CompoundTag tag = inv.serializeNBT(provider);
            tag.putInt("LastSlice", targetLastSlice);
            inv.deserializeNBT(provider, tag);

            // This runs after the tag has been reloaded, so it sees both the new row count and the
            // forced LastSlice.
            inv.pushDataUpdate();
        }

        if (players.size() == 1) {
            ServerPlayer target = players.iterator().next();
            source.sendSuccess(() -> Component.literal("Set inventory tier of " + target.getScoreboardName() + " to " + tier), true);
        } else {
            source.sendSuccess(() -> Component.literal("Set inventory tier of " + players.size() + " players to " + tier), true);
        }
        return players.size();
    }
}
