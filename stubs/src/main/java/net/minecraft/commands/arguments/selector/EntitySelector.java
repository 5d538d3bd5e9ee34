// Stand-in for the host (Minecraft): a player name, @a or @s.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
	private final String text;

	public EntitySelector(String text) {
		this.text = text;
	}

	public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
		if (text.equals("@a"))
			return List.copyOf(source.getServer().getPlayerList().getPlayers());
		if (text.equals("@s"))
			return source.getEntity() instanceof ServerPlayer player ? List.of(player) : List.of();
		// Other text, @p and @r included, is taken as a player name.
		ServerPlayer player = source.getServer().getPlayerList().getPlayerByName(text);
		return player == null ? List.of() : List.of(player);
	}
}
