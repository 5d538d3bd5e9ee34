// Stand-in for the host (NeoForge): a capability that entities answer through providers registered per entity type.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityCapability<T, C> {
	final Map<EntityType<?>, ICapabilityProvider<Entity, C, T>> providers = new HashMap<>();

	public static <T> EntityCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
		return new EntityCapability<>();
	}

	public T getCapability(Entity entity, C context) {
		ICapabilityProvider<Entity, C, T> provider = providers.get(entity.getType());
		return provider == null ? null : provider.getCapability(entity, context);
	}
}
