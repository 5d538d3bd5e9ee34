/*
 * Payload that carries a player's inventory size, scroll position, last slice and upgrade count to
 * the receiving side. There it is written into that side's inventory for the player. All four ints
 * are encoded as var-ints in record order, so the codec and constructor order must stay aligned.
 */
package com.rentalix.appleiedinventories.packet;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record InventoryInfoPacket(int size, int position, int lastSlice, int upgrades) implements CustomPacketPayload {

    public static final Type<InventoryInfoPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("appleiedinventories", "inventory_info"));

    public static final StreamCodec<RegistryFriendlyByteBuf, InventoryInfoPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, InventoryInfoPacket::size,
            ByteBufCodecs.VAR_INT, InventoryInfoPacket::position,
            ByteBufCodecs.VAR_INT, InventoryInfoPacket::lastSlice,
            ByteBufCodecs.VAR_INT, InventoryInfoPacket::upgrades,
            InventoryInfoPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(InventoryInfoPacket msg, IPayloadContext ctx) {
        // The state change is queued onto the game thread instead of running on the network thread
        // that decoded the packet.
        ctx.enqueueWork(() -> {
            IAppleiedInventory inv = AppleiedInventory.forPlayer(ctx.player());
            if (inv != null) {
                // The four packet fields go into applyClientSync in the same order as the record,
                // with a fixed true flag in between.
                inv.applyClientSync(msg.size, msg.position, msg.lastSlice, true, msg.upgrades);
            }
        });
    }
}
