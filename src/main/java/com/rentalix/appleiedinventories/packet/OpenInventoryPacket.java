/*
 * Server-bound request with no data, asking the server to open the extra inventory menu for the
 * sending player. The work is queued onto the game thread. The menu opens only when the player has
 * an inventory with at least one row and that menu is not already open.
 */
package com.rentalix.appleiedinventories.packet;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.gui.AppleiedInventoriesMenu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenInventoryPacket() implements CustomPacketPayload {

    public static final OpenInventoryPacket INSTANCE = new OpenInventoryPacket();

    public static final Type<OpenInventoryPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("appleiedinventories", "open_inventory"));

    /**
     * The unit codec writes no bytes and always decodes to the shared INSTANCE, since the packet
     * carries no fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenInventoryPacket> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(OpenInventoryPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
                // The row check keeps players with no extra rows from opening an empty menu, and
                // the menu check keeps an open menu from being opened again.
                if (inv != null && inv.fetchRowCount() > 0 && !(player.containerMenu instanceof AppleiedInventoriesMenu)) {
                    player.openMenu(new AppleiedInventoriesMenu.MenuProvider(player));
                }
            }
        });
    }
}
