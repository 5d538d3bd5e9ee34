/*
 * Adds one stack of a configured item to the generated loot whenever the conditions inherited from
 * LootModifier pass, because the base class calls doApply only in that case. The codec reads the
 * usual conditions and an item registry name from the "item" field, then builds an instance
 * through the constructor.
 */
package com.rentalix.appleiedinventories.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Adds one stack of its item to the loot of every roll that meets its conditions.
 */
public class AddItemLootModifier extends LootModifier {
    /**
     * codecStart supplies the conditions field; the item is written and read by its registry name,
     * and forGetter reads it back from the private field when the modifier is encoded.
     */
    public static final MapCodec<AddItemLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .and(BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(m -> m.item))
            .apply(inst, AddItemLootModifier::new));

    private final Item item;

    public AddItemLootModifier(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The list is changed in place and returned, so earlier entries keep their order and the
        // new stack is always last; each call creates a fresh stack of count one.
        generatedLoot.add(new ItemStack(item));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        // Returning the shared CODEC means the modifier is encoded with the same two fields it was
        // decoded from.
        return CODEC;
    }
}
