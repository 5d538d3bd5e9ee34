// Stand-in for the host (NeoForge): common setup; enqueued work runs after every mod got the event.
package net.neoforged.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
	private final List<Runnable> work;

	public FMLCommonSetupEvent(List<Runnable> work) {
		this.work = work;
	}

	public CompletableFuture<Void> enqueueWork(Runnable task) {
		CompletableFuture<Void> done = new CompletableFuture<>();
		work.add(() -> {
			task.run();
			done.complete(null);
		});
		return done;
	}
}
