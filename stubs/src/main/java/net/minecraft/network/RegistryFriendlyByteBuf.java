// Stand-in for the host (Minecraft): the byte buffer payloads are written to (VarInts as the game writes them).
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private byte[] data;
	private int readIndex;

	public RegistryFriendlyByteBuf writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			out.write((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		out.write(value);
		return this;
	}

	public int readVarInt() {
		if (data == null)
			data = out.toByteArray();
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			if (readIndex >= data.length || shift > 28)
				throw new IllegalStateException("VarInt too big or buffer ended");
			byte b = data[readIndex++];
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}
}
