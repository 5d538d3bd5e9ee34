// Stand-in for the host (NeoForge): keeps a holder's attachments and saves them through their serializers.
package net.neoforged.neoforge.attachment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder implements IAttachmentHolder {
	private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getData(AttachmentType<T> type) {
		return (T) attachments.computeIfAbsent(type, t -> type.factory.apply(this));
	}

	/** Host: what the game writes to a save. */
	@SuppressWarnings("unchecked")
	public CompoundTag serializeAttachments(HolderLookup.Provider provider) {
		CompoundTag tag = new CompoundTag();
		attachments.forEach((type, value) -> {
			if (type.serializer != null)
				tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), ((IAttachmentSerializer<?, Object>) type.serializer).write(value, provider));
		});
		return tag;
	}

	/** Host: what the game reads back from a save. */
	@SuppressWarnings("unchecked")
	public void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
		for (String key : tag.getAllKeys()) {
			AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
			if (type != null && type.serializer != null)
				attachments.put(type, ((IAttachmentSerializer<Tag, ?>) type.serializer).read(this, tag.getCompound(key), provider));
		}
	}
}
