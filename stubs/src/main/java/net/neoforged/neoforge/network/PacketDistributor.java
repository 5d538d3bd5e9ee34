// Stand-in for the host (NeoForge): sends a payload over the loopback connection; it is encoded, decoded and handled at once.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		deliverAll(Minecraft.getInstance().player.remote, true, payload, payloads);
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		deliverAll(player.remote, false, payload, payloads);
	}

	private static void deliverAll(Player receiver, boolean toServer, CustomPacketPayload payload, CustomPacketPayload[] payloads) {
		deliver(payload, receiver, toServer);
		for (CustomPacketPayload more : payloads)
			deliver(more, receiver, toServer);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(T payload, Player receiver, boolean toServer) {
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PAYLOADS.get(payload.type());
		if (registration == null || registration.toServer() != toServer)
			throw new IllegalStateException("Payload not registered for this direction: " + payload.type().id());
		if (receiver == null)
			return;
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		// Round-trips the payload through a buffer and handles it at once, without sending
		// anything over a network.
		registration.codec().encode(buffer, payload);
		T received = registration.codec().decode(buffer);
		registration.handler().handle(received, new IPayloadContext() {
			@Override
			public Player player() {
				return receiver;
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				// Runs the task at once on the caller's thread, unlike NeoForge, which queues it
				// on the main thread.
				task.run();
				return CompletableFuture.completedFuture(null);
			}
		});
	}
}
