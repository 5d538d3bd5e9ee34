// Stand-in for the host (Minecraft): the integrated server, its level, players and commands; its console prints answers.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer implements CommandSource {
	private final Level overworld = new Level(false);
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands(new CommandBuildContext() {
	});

	public Level overworld() {
		return overworld;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	/** The console: permission level 4, no player. */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, 4, this, null);
	}

	@Override
	public void sendSystemMessage(Component message) {
		System.out.println(message.getString());
	}

	/** Host: a player joins; the server player and the client player are linked and the login is posted. */
	public ServerPlayer join(String name) {
		Minecraft minecraft = Minecraft.getInstance();
		ServerPlayer player = new ServerPlayer(this, overworld, name);
		player.remote = new Player(minecraft.level, name);
		player.remote.remote = player;
		minecraft.player = player.remote;
		playerList.getPlayers().add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}
}
