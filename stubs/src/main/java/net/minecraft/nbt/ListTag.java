// Stand-in for the host (Minecraft): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
	private final List<Tag> tags = new ArrayList<>();

	public boolean add(Tag tag) {
		return tags.add(tag);
	}

	public int size() {
		return tags.size();
	}

	public CompoundTag getCompound(int index) {
		// An out-of-range index throws, unlike Minecraft.
		return tags.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
	}
}
