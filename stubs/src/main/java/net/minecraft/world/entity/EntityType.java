// Stand-in for the host (Minecraft): the kinds of entity the mod meets.
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = new EntityType<>(1.62f);
	public static final EntityType<ItemEntity> ITEM = new EntityType<>(0.2125f);
	public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>(6.8f);

	final float eyeHeight;

	private EntityType(float eyeHeight) {
		this.eyeHeight = eyeHeight;
	}
}
