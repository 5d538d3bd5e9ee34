// Stand-in for the host (NeoForge): where a payload arrived, and the player it came from or went to.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	Player player();

	CompletableFuture<Void> enqueueWork(Runnable task);
}
