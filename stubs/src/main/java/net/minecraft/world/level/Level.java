// Stand-in for the host (Minecraft): a level, server or client side; keeps the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class Level {
	public final RandomSource random = RandomSource.create();
	private final boolean clientSide;
	private final GameRules gameRules = new GameRules();
	private final List<Entity> entities = new ArrayList<>();

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public GameRules getGameRules() {
		return gameRules;
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.EMPTY;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	/** Host: the entities in this level. */
	public List<Entity> getEntities() {
		return entities;
	}
}
