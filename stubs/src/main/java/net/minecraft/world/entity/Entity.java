// Stand-in for the host (Minecraft): an entity with a position, motion and attachments, in one level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.capabilities.EntityCapability;

public abstract class Entity extends AttachmentHolder {
	private final EntityType<?> type;
	private final Level level;
	private double x, y, z;
	private double dx, dy, dz;
	private boolean removed;
	private final UUID uuid = UUID.randomUUID();

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public UUID getUUID() {
		return uuid;
	}

	public Level level() {
		return level;
	}

	public RegistryAccess registryAccess() {
		return level.registryAccess();
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getEyeHeight() {
		// Fixed per type here; Minecraft's eye height changes with pose, for example lower when a
		// player crouches.
		return type.eyeHeight;
	}

	public void setDeltaMovement(double dx, double dy, double dz) {
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
	}

	public void discard() {
		removed = true;
		level.getEntities().remove(this);
	}

	public boolean isRemoved() {
		return removed;
	}

	public final <T> T getCapability(EntityCapability<T, Void> capability) {
		return capability.getCapability(this, null);
	}
}
