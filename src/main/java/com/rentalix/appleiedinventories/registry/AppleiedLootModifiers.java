/*
 * Registers the codec of AddItemLootModifier as a global loot modifier serializer under
 * appleiedinventories:add_item, so loot modifier JSON files naming that type are decoded with
 * AddItemLootModifier.CODEC.
 */
package com.rentalix.appleiedinventories.registry;

import com.mojang.serialization.MapCodec;
import com.rentalix.appleiedinventories.loot.AddItemLootModifier;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AppleiedLootModifiers {

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "appleiedinventories");

    /**
     * The supplier hands back the same static codec instance each time rather than building a new
     * one.
     */
    public static final Supplier<MapCodec<AddItemLootModifier>> ADD_ITEM =
            LOOT_MODIFIERS.register("add_item", () -> AddItemLootModifier.CODEC);


}
