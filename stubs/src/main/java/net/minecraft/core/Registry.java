// Stand-in for the host (Minecraft): a registry of values by id.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public T get(ResourceLocation id) {
		return byId.get(id);
	}

	public ResourceLocation getKey(T value) {
		for (Map.Entry<ResourceLocation, T> entry : byId.entrySet())
			if (entry.getValue() == value)
				return entry.getKey();
		return null;
	}

	/** Host: binds a value to its id, as registration does. */
	public void register(ResourceLocation id, T value) {
		// A repeated id replaces the earlier value; Minecraft's registries reject duplicate ids
		// and freeze after loading.
		byId.put(id, value);
	}

	public Codec<T> byNameCodec() {
		return json -> {
			T value = get(ResourceLocation.parse(json.getAsString()));
			if (value == null)
				throw new IllegalArgumentException("Unknown registry key in " + key.location() + ": " + json.getAsString());
			return value;
		};
	}
}
