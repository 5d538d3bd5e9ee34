// Stand-in for the host (Minecraft): a level's game rules (keepInventory).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final GameRules.Key<GameRules.BooleanValue> RULE_KEEPINVENTORY = new GameRules.Key<>();

	private final Map<GameRules.Key<?>, GameRules.BooleanValue> rules = new HashMap<>();

	public GameRules.BooleanValue getRule(GameRules.Key<GameRules.BooleanValue> key) {
		return rules.computeIfAbsent(key, k -> new GameRules.BooleanValue());
	}

	public boolean getBoolean(GameRules.Key<GameRules.BooleanValue> key) {
		return getRule(key).get();
	}

	public static final class Key<T> {
	}

	public static class BooleanValue {
		private boolean value;

		public boolean get() {
			return value;
		}

		/**
		 * Ignores the server; Minecraft also fires the rule's change callback with it.
		 */
		public void set(boolean value, MinecraftServer server) {
			this.value = value;
		}
	}
}
