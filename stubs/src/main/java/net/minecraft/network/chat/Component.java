// Stand-in for the host (Minecraft): chat and tooltip text.
package net.minecraft.network.chat;

public interface Component {
	/** The text, with translation keys resolved through the en_us.json lang files. */
	String getString();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
