// Stand-in for the host (Minecraft): the context of a loot roll (the table being rolled).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class LootContext {
	private final ResourceLocation queriedLootTableId;

	public LootContext(ResourceLocation queriedLootTableId) {
		this.queriedLootTableId = queriedLootTableId;
	}

	public ResourceLocation getQueriedLootTableId() {
		return queriedLootTableId;
	}
}
