/*
 * Server-bound request to move the player's active extra-inventory row to a given position. The
 * server clamps the requested position, steps the active row there one scroll at a time, and then
 * pushes the inventory and data updates back. Requests are ignored while the player has the extra
 * inventory menu open.
 */
package com.rentalix.appleiedinventories.packet;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.gui.AppleiedInventoriesMenu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record InventoryScrollPacket(int position) implements CustomPacketPayload {

    public static final Type<InventoryScrollPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("appleiedinventories", "inventory_scroll"));

    public static final StreamCodec<RegistryFriendlyByteBuf, InventoryScrollPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, InventoryScrollPacket::position,
            InventoryScrollPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(InventoryScrollPacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                // While the dedicated menu is open, scroll requests are ignored, so the active row
                // cannot move under it.
                if (player.containerMenu instanceof AppleiedInventoriesMenu) return;

                IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
                if (inv == null) return;

                // Clamps to the range minus one to row count minus one; with 4 rows, a request of
                // 10 becomes 3 and a request of minus 5 becomes minus 1.
                int pos = Math.max(-1, Math.min(msg.position, inv.fetchRowCount() - 1));
                if (pos != inv.fetchActiveRow()) {
                    // Move the active row to the requested position
                    while (pos < inv.fetchActiveRow()) inv.scrollUp();
                    while (pos > inv.fetchActiveRow()) inv.scrollDown();
                }

                // Updates are pushed even when the position did not change, so a request also
                // resyncs the client's state.
                inv.pushInventoryUpdate();
                inv.pushDataUpdate();
            }
        });
    }
}
