// Stand-in for the host (Minecraft): an item lying in the world; a touching player fires the pickup event, then picks it up.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

public class ItemEntity extends Entity {
	private ItemStack item;
	private int pickupDelay;
	private UUID target;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(EntityType.ITEM, level);
		setPos(x, y, z);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public void setDefaultPickUpDelay() {
		pickupDelay = 10;
	}

	public boolean hasPickUpDelay() {
		return pickupDelay > 0;
	}

	/** Only the player with this id may pick the item up; null lets anyone. */
	public void setTarget(UUID target) {
		this.target = target;
	}

	public UUID getTarget() {
		return target;
	}

	/** Host: a player touches this item; a pickup needs the delay to have passed and the item not to be meant for another player. */
	public void playerTouch(Player player) {
		if (level().isClientSide() || isRemoved())
			return;
		if (NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, this)).canPickup() == TriState.FALSE)
			return;
		int count = item.getCount();
		if (pickupDelay == 0 && (target == null || target.equals(player.getUUID())) && player.getInventory().add(item)) {
			player.take(this, count - item.getCount());
			if (item.isEmpty())
				discard();
		}
	}
}
