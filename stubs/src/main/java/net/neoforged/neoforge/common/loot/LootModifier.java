// Stand-in for the host (NeoForge): a loot modifier that applies when all its conditions hold.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootModifier implements IGlobalLootModifier {
	/** Only the condition neoforge:loot_table_id is known here. */
	public static final Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
		// Any other condition type throws IllegalArgumentException in this stub, whereas
		// NeoForge's codec decodes every registered loot condition.
		LootItemCondition[] conditions = new LootItemCondition[json.getAsJsonArray().size()];
		int i = 0;
		for (JsonElement element : json.getAsJsonArray()) {
			JsonObject condition = element.getAsJsonObject();
			if (!condition.get("condition").getAsString().equals("neoforge:loot_table_id"))
				throw new IllegalArgumentException("Unknown loot condition " + condition.get("condition"));
			conditions[i++] = new LootTableIdCondition(ResourceLocation.parse(condition.get("loot_table_id").getAsString()));
		}
		return conditions;
	};

	protected final LootItemCondition[] conditions;

	protected LootModifier(LootItemCondition[] conditionsIn) {
		this.conditions = conditionsIn;
	}

	protected static <T extends LootModifier> Products.P1<RecordCodecBuilder.Mu<T>, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(lm -> lm.conditions));
	}

	@Override
	public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		for (LootItemCondition condition : conditions)
			if (!condition.test(context))
				return generatedLoot;
		return doApply(generatedLoot, context);
	}

	protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
