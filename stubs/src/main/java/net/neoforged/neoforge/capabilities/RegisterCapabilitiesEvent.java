// Stand-in for the host (NeoForge): registers capability providers.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
	@SuppressWarnings("unchecked")
	public <T, C, E extends Entity> void registerEntity(EntityCapability<T, C> capability, EntityType<E> entityType,
			ICapabilityProvider<? super E, C, T> provider) {
		// A second provider replaces the first; NeoForge keeps both.
		capability.providers.put(entityType, (ICapabilityProvider<Entity, C, T>) provider);
	}
}
