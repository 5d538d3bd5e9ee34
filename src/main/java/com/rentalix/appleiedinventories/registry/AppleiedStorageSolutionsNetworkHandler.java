/*
 * Registers three payload types under one protocol version, each with its stream codec and
 * handler. Scroll and open-inventory payloads go from client to server, and inventory info goes
 * from server to client; register must run from the RegisterPayloadHandlersEvent. The two send
 * methods wrap PacketDistributor.
 */
package com.rentalix.appleiedinventories.registry;

import com.rentalix.appleiedinventories.packet.InventoryInfoPacket;
import com.rentalix.appleiedinventories.packet.InventoryScrollPacket;
import com.rentalix.appleiedinventories.packet.OpenInventoryPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class AppleiedStorageSolutionsNetworkHandler {
	/**
	 * All three payloads are registered under this version string.
	 */
	private static final String PROTOCOL = "1";

	public static void register(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(PROTOCOL);
		registrar.playToServer(InventoryScrollPacket.TYPE, InventoryScrollPacket.STREAM_CODEC, InventoryScrollPacket::handle);
		registrar.playToClient(InventoryInfoPacket.TYPE, InventoryInfoPacket.STREAM_CODEC, InventoryInfoPacket::handle);
		registrar.playToServer(OpenInventoryPacket.TYPE, OpenInventoryPacket.STREAM_CODEC, OpenInventoryPacket::handle);
	}

	public static void sendTo(InventoryInfoPacket msg, ServerPlayer player) {
		PacketDistributor.sendToPlayer(player, msg);
	}

	/**
	 * Sends to the server over the client's own connection, so it is only usable on the client
	 * side.
	 */
	public static void sendToServer(CustomPacketPayload msg) {
		PacketDistributor.sendToServer(msg);
	}
}
