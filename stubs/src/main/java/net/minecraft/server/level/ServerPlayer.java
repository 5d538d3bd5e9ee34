// Stand-in for the host (Minecraft): the server's player; opening a menu also opens it and its screen on the client.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, Level level, String name) {
		super(level, name);
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public boolean setGameMode(GameType gameMode) {
		// Always true; Minecraft returns false when the mode is already set.
		this.gameMode = gameMode;
		return true;
	}

	public OptionalInt openMenu(MenuProvider provider) {
		if (containerMenu != inventoryMenu)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null)
			return OptionalInt.empty();
		containerMenu = menu;
		if (remote != null)
			MenuScreens.create(menu.getType(), Minecraft.getInstance(), menu.containerId, provider.getDisplayName());
		NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, menu));
		return OptionalInt.of(menu.containerId);
	}
}
