// Stand-in for the host (NeoForge): a kind of data attachment, made per holder on first use.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;

public final class AttachmentType<T> {
	final Function<IAttachmentHolder, T> factory;
	final IAttachmentSerializer<?, T> serializer;

	private AttachmentType(Builder<T> builder) {
		this.factory = builder.factory;
		this.serializer = builder.serializer;
	}

	public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) {
		return new Builder<>(defaultValueConstructor);
	}

	public static class Builder<T> {
		private final Function<IAttachmentHolder, T> factory;
		private IAttachmentSerializer<?, T> serializer;

		private Builder(Function<IAttachmentHolder, T> factory) {
			this.factory = factory;
		}

		public Builder<T> serialize(IAttachmentSerializer<?, T> serializer) {
			this.serializer = serializer;
			return this;
		}

		public AttachmentType<T> build() {
			return new AttachmentType<>(this);
		}
	}
}
