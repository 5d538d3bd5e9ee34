// Stand-in for the host (Minecraft): a player, on the server or the client side of the loopback connection.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(this);
	public final InventoryMenu inventoryMenu;
	public AbstractContainerMenu containerMenu;
	protected GameType gameMode = GameType.SURVIVAL;
	/** Host: this player's copy on the other side of the connection (client for a ServerPlayer, and back). */
	public Player remote;

	public Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
		this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
		this.containerMenu = inventoryMenu;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public String getScoreboardName() {
		return name;
	}

	public boolean isSpectator() {
		return gameMode == GameType.SPECTATOR;
	}

	@Override
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : super.getItemInHand(hand);
	}

	@Override
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			inventory.setItem(inventory.selected, stack);
		else
			super.setItemInHand(hand, stack);
	}

	/** Throws the stack from the eyes into the level. */
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		if (stack.isEmpty())
			return null;
		ItemEntity entity = new ItemEntity(level(), getX(), getY() + getEyeHeight() - 0.3, getZ(), stack);
		entity.setDefaultPickUpDelay();
		level().addFreshEntity(entity);
		return entity;
	}

	/** Plays the pickup animation; nothing to draw here. */
	public void take(Entity entity, int amount) {
	}

	/** Back to the player's own inventory menu, on both sides. */
	public void closeContainer() {
		containerMenu = inventoryMenu;
		if (remote != null && remote.containerMenu != remote.inventoryMenu)
			remote.closeContainer();
	}
}
