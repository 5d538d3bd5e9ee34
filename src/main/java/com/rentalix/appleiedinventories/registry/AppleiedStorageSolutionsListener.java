/*
 * Event handlers connect the per-player extra-row inventory, obtained from
 * AppleiedInventory.forPlayer, to the game's lifecycle, pickup, death and screen events. Login,
 * dimension change, respawn and server-side container opening call pushDataUpdate, and a clone
 * copies the whole state with a serialize/deserialize round trip. A death without keepInventory
 * moves every row's stacks into the drops once, guarded by the wasGrabbed/markGrabbed flag. With
 * the PICKUP upgrade, overflowing pickups go into the rows, and on the client a slider sets the
 * active row locally before sending an InventoryScrollPacket.
 */
package com.rentalix.appleiedinventories.registry;

import com.rentalix.appleiedinventories.AppleiedInventories;
import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;
import com.rentalix.appleiedinventories.gui.AppleiedInventoriesScreen;
import com.rentalix.appleiedinventories.gui.InventorySliderWidget;
import com.rentalix.appleiedinventories.gui.OpenInventoryButton;
import com.rentalix.appleiedinventories.item.ItemAppleSlice;
import com.rentalix.appleiedinventories.packet.InventoryScrollPacket;
import com.rentalix.appleiedinventories.utils.UpgradeType;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.registries.DeferredItem;

public class AppleiedStorageSolutionsListener {
	// Sync the inventory data to the client when a player logs in
	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		IAppleiedInventory inv = AppleiedInventory.forPlayer(event.getEntity());
		if (inv != null)
			inv.pushDataUpdate();
	}

	/**
	 * After a dimension change the data is pushed again, with the same null check as at login.
	 */
	@SubscribeEvent
	public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		IAppleiedInventory inv = AppleiedInventory.forPlayer(event.getEntity());
		if (inv != null)
			inv.pushDataUpdate();
	}

	/**
	 * Copy's the player's inventory, it's status on death, etc
	 */
	@SubscribeEvent
	public void onPlayerCloned(PlayerEvent.Clone event) {
		// Both casts assume forPlayer returns the concrete AppleiedInventory, which has the NBT
		// methods; the new player receives whatever serializeNBT wrote for the old one.
		AppleiedInventory oldInv = (AppleiedInventory) AppleiedInventory.forPlayer(event.getOriginal());
		AppleiedInventory newInv = (AppleiedInventory) AppleiedInventory.forPlayer(event.getEntity());
		if (oldInv == null || newInv == null)
			return;

		RegistryAccess provider = event.getEntity().registryAccess();
		newInv.deserializeNBT(provider, oldInv.serializeNBT(provider));
	}

	@SubscribeEvent
	public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity().level().isClientSide())
			return;

		IAppleiedInventory inv = AppleiedInventory.forPlayer(event.getEntity());
		if (inv == null)
			return;

		// Expand the server-side inventory to match what the consumed slices allow.
		int expected = computeRowsForSlice(inv.peekNextSliceIndex() - 1);
		int current = inv.fetchRowCount();
		if (expected > current)
			inv.growInventory(expected - current);

		inv.pushDataUpdate();
	}

	/**
	 * Sums getExpandPower over every registered slice whose index is at most lastSlice, in any
	 * registration order; -1 (nothing consumed) gives 0. For example, slices indexed 0, 1 and 2
	 * with powers 1, 1 and 2 and a lastSlice of 1 give 2 rows.
	 */
	private static int computeRowsForSlice(int lastSlice) {
		if (lastSlice < 0)
			return 0;

		int total = 0;
		for (DeferredItem<ItemAppleSlice> reg : AppleiedStorageSolutionsItems.APPLE_SLICES)
			if (reg.get().getIndex() <= lastSlice)
				total += reg.get().getExpandPower();

		return total;
	}

	@SubscribeEvent(priority = EventPriority.NORMAL)
	public void onPlayerDied(LivingDropsEvent event) {
		// Only real player deaths on the server, without keepInventory and not in spectator mode,
		// scatter the extra rows.
		if (!(event.getEntity() instanceof Player player))
			return;

		if (player.level().isClientSide())
			return;

		if (player.level().getGameRules().getBoolean(GameRules.RULE_KEEPINVENTORY))
			return;

		if (player.isSpectator())
			return;

		scatterExpandedInventory(player, event.getDrops());
	}

	@SubscribeEvent
	public void onEnderDragonDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof EnderDragon dragon))
			return;

		if (dragon.level().isClientSide())
			return;

		// nextFloat is in [0, 1), so the slice drops only when the roll is below 0.20, about one
		// dragon death in five.
		if (dragon.level().random.nextFloat() >= 0.20f)
			return;

		ItemStack drop = new ItemStack(AppleiedStorageSolutionsItems.INATE_DRAGON_APPLE_SLICE.get());
		double x = dragon.getX();
		double y = dragon.getY() + dragon.getEyeHeight();
		double z = dragon.getZ();
		ItemEntity entity = new ItemEntity(dragon.level(), x, y, z, drop);
		entity.setDefaultPickUpDelay();
		dragon.level().addFreshEntity(entity);
	}

	/**
	 * Each row is read as 9 slots. The non-empty stacks are copied before wipeContents, so the
	 * drops stay separate from the handler's stacks. markGrabbed makes a repeated call a no-op
	 * through the wasGrabbed check.
	 */
	private void scatterExpandedInventory(Player player, Collection<ItemEntity> drops) {
		IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
		if (inv == null || inv.wasGrabbed())
			return;

		ArrayList<ItemStack> toScatter = new ArrayList<>();
		for (int r = 0; r < inv.fetchRowCount(); r++) {
			ItemStackHandler handler = inv.fetchRow(r);
			for (int s = 0; s < 9; s++) {
				ItemStack stack = handler.getStackInSlot(s);
				if (!stack.isEmpty())
					toScatter.add(stack.copy());
			}
		}

		inv.wipeContents();
		inv.markGrabbed();

		for (ItemStack stack : toScatter)
			drops.add(spawnItemNearPlayer(player, stack));
	}

	/**
	 * Returns true if the first three bar of the player inventory are all full.
	 */
	private static boolean firstThreeBarsFull(Player player, ItemStack item) {
		NonNullList<ItemStack> items = player.getInventory().items;
		for (int i = 0; i < 27; i++) {
			ItemStack slot = items.get(i);
			if (slot.isEmpty())
				return false;

			if (ItemStack.isSameItemSameComponents(slot, item) && slot.getCount() < slot.getMaxStackSize())
				return false;
		}

		return true;
	}

	// When a player pickups an item and has extra rows on their
	// inventory, put excess items into the inventory instead.
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onItemApproachPlayer(ItemEntityPickupEvent.Pre event) {
		Player player = event.getPlayer();
		if (player.level().isClientSide())
			return;

		IAppleiedInventory appleied = AppleiedInventory.forPlayer(player);
		if (appleied == null)
			return;

		if (appleied.fetchRowCount() == 0 || !appleied.hasUpgrade(UpgradeType.PICKUP))
			return;

		ItemEntity itemEntity = event.getItemEntity();
		// Like a vanilla pickup, wait out the pickup delay and leave items meant for another player.
		if (itemEntity.hasPickUpDelay() || (itemEntity.getTarget() != null && !itemEntity.getTarget().equals(player.getUUID())))
			return;
		ItemStack item = itemEntity.getItem();

		// Simulate inserting into the main inventory to see whether anything fits
		ItemStackHandler playerInv = new ItemStackHandler(player.getInventory().items);
		ItemStack afterMainInv = ItemHandlerHelper.insertItem(playerInv, item.copy(), true);
		boolean mainInvFull = afterMainInv.getCount() == item.getCount();

		// Overflow also starts when indexes 0 to 26 have no room for this item, even if the main
		// inventory could still take part of it.
		boolean shouldOverflow = mainInvFull || firstThreeBarsFull(player, item);
		if (!shouldOverflow)
			return;

		// Rows are filled in order from row 0, and the inserts are real. The loop stops as soon as
		// nothing is left.
		ItemStack remainder = item.copy();
		for (int i = 0; i < appleied.fetchRowCount(); i++) {
			remainder = ItemHandlerHelper.insertItem(appleied.fetchRow(i), remainder, false);
			if (remainder.isEmpty())
				break;
		}

		// For example, a stack of 64 with a remainder of 10 puts 54 into the rows and leaves 10 on
		// the ground entity.
		int inserted = item.getCount() - remainder.getCount();
		if (inserted > 0) {
			item.shrink(inserted);
			itemEntity.setItem(item);
			if (item.isEmpty())
				itemEntity.discard();

			// Vanilla pickup is blocked for this event, so any leftover stays on the ground. take
			// shows the collect animation for the inserted count only.
			event.setCanPickup(TriState.FALSE);
			player.take(itemEntity, inserted);
		}
	}

	// Do a forced GUI update when a container is opened on the server side
	@SubscribeEvent
	public void onContainerOpened(PlayerContainerEvent.Open event) {
		// Only the server pushes. The loop stops at the first slot of the player's main inventory,
		// so each opening pushes at most once, and menus without such slots push nothing.
		if (event.getEntity().level().isClientSide())
			return;

		for (Slot slot : event.getContainer().slots) {
			if (!isPlayerInventorySlot(slot, event.getEntity()))
				continue;

			IAppleiedInventory appleied = AppleiedInventory.forPlayer(event.getEntity());
			if (appleied != null)
				appleied.pushDataUpdate();

			break;
		}
	}

	// GUI stuff (only handled clientside pretty much)
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onScreenOpen(ScreenEvent.Opening event) {
		// A close request (null new screen) while the expanded screen is showing is turned into
		// the vanilla inventory screen, so closing returns there.
		if (event.getNewScreen() == null && Minecraft.getInstance().screen instanceof AppleiedInventoriesScreen)
			event.setNewScreen(new InventoryScreen(Minecraft.getInstance().player));
	}

	/**
	 * Adds a slider next to player inventory to allow for scrolling to access
	 * additional rows of inventories when the player adds more inventory slots
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void onScreenInit(ScreenEvent.Init.Post event) {
		if (!(event.getScreen() instanceof AbstractContainerScreen<?> containerScreen))
			return;

		if (containerScreen instanceof CreativeModeInventoryScreen)
			return;

		if (containerScreen instanceof AppleiedInventoriesScreen)
			return;

		// The rightmost x and topmost y of the player's main-inventory slots place the slider 17
		// px right of the last column and 1 px above the top row.
		boolean hasPlayerInv = false;
		int maxSlotX = 0;
		int minSlotY = Integer.MAX_VALUE;
		Player player = Minecraft.getInstance().player;
		for (Slot slot : containerScreen.getMenu().slots) {
			if (isPlayerInventorySlot(slot, player)) {
				hasPlayerInv = true;

				if (slot.x > maxSlotX)
					maxSlotX = slot.x;

				if (slot.y < minSlotY)
					minSlotY = slot.y;
			}
		}

		if (!hasPlayerInv)
			return;

		if (minSlotY == Integer.MAX_VALUE)
			minSlotY = 0;

		IAppleiedInventory inv = AppleiedInventory.forPlayer(player);
		if (inv == null || inv.fetchRowCount() == 0)
			return;

		// The slider's positions are row indexes shifted by one: rows + 1 positions, starting at
		// the active row + 1. With 2 rows and active row 0 it has 3 positions at 1, and the
		// callback subtracts 1 before syncing.
		event.addListener(new InventorySliderWidget(containerScreen, maxSlotX + 17,
				minSlotY - 1, inv.fetchRowCount() + 1, inv.fetchActiveRow() + 1, i -> {
			IAppleiedInventory appleied = AppleiedInventory.forPlayer(Minecraft.getInstance().player);
			if (appleied != null)
				syncScrollPosition(appleied, i - 1, true);
		}));

		// Vanilla/Quark inventory open buttons
		if (containerScreen.getMenu() instanceof InventoryMenu) {
			// The offset is measured from the top main-inventory row: 20 px above it with Quark,
			// otherwise 61 px below.
			int dy = AppleiedInventories.quarkInstalled ? -20 : 61;
			event.addListener(
					new OpenInventoryButton(containerScreen, containerScreen.getXSize(), minSlotY + dy));
		}
	}

	/**
	 * Matches slot indexes 9 to 35 of the player's own Inventory, the main rows, which leaves out
	 * the hotbar (0 to 8), armour and offhand.
	 */
	private static boolean isPlayerInventorySlot(Slot slot, Player player) {
		return slot.container == player.getInventory() && slot.getSlotIndex() >= 9
				&& slot.getSlotIndex() < 36;
	}

	@OnlyIn(Dist.CLIENT)
	private static void syncScrollPosition(IAppleiedInventory appleied, int i, boolean animation) {
		appleied.applyClientSync(appleied.fetchRowCount(), i, animation, appleied.readUpgradeBits());
		AppleiedStorageSolutionsNetworkHandler.sendToServer(new InventoryScrollPacket(i));
	}

	/**
	 * Returns the entity without adding it to the world, because the caller puts it in the death
	 * drops. It starts at eye height with a random horizontal speed of 0 to 0.3 in a random
	 * direction and 0.2 upward.
	 */
	private static ItemEntity spawnItemNearPlayer(Player player, ItemStack stack) {
		double x = player.getX();
		double y = player.getY() + player.getEyeHeight();
		double z = player.getZ();
		ItemEntity entity = new ItemEntity(player.level(), x, y, z, stack);
		entity.setDefaultPickUpDelay();
		float speed = player.level().random.nextFloat() * 0.3f;
		float angle = player.level().random.nextFloat() * (float) Math.PI * 2.0f;
		entity.setDeltaMovement(-Math.sin(angle) * speed, 0.2, Math.cos(angle) * speed);
		return entity;
	}
}
