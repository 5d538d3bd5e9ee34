// Stand-in for the host (NeoForge): loads the global loot modifiers from the class path and applies them to a roll.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class LootModifierManager {
	private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

	/** Reads data/neoforge/loot_modifiers/global_loot_modifiers.json and decodes each modifier it lists by its "type". */
	public LootModifierManager() {
		// Reads one list from the class path, once, at construction, unlike NeoForge, which merges
		// the lists from every data pack namespace on each reload.
		for (JsonElement entry : read(ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers")).getAsJsonArray("entries")) {
			JsonObject json = read(ResourceLocation.parse(entry.getAsString()));
			MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString()));
			if (codec == null)
				throw new IllegalArgumentException("Unknown loot modifier type " + json.get("type"));
			modifiers.add(codec.decode(json));
		}
	}

	/** The loot a roll of the table gives, after the modifiers. */
	public ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot) {
		// Builds a context from the table id alone, whereas in NeoForge the modifiers get the
		// roll's own loot context.
		LootContext context = new LootContext(lootTableId);
		for (IGlobalLootModifier modifier : modifiers)
			generatedLoot = modifier.apply(generatedLoot, context);
		return generatedLoot;
	}

	private static JsonObject read(ResourceLocation id) {
		String path = "/data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
		try (InputStream in = LootModifierManager.class.getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalArgumentException("Missing " + path);
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
