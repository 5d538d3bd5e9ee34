// Stand-in for DataFixerUpper: builds a map codec from fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	/**
	 * This stub only decodes from JSON objects; the real builder also encodes and works over any
	 * DynamicOps.
	 */
	private final Function<JsonObject, F> decoder;

	public RecordCodecBuilder(Function<JsonObject, F> decoder) {
		this.decoder = decoder;
	}

	public F decode(JsonObject json) {
		return decoder.apply(json);
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		RecordCodecBuilder<O, O> codec = (RecordCodecBuilder<O, O>) builder.apply(new Instance<>());
		return codec::decode;
	}

	public static final class Mu<O> {
	}

	public static final class Instance<O> {
		public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) {
			return new Products.P1<>(t1);
		}
	}
}
