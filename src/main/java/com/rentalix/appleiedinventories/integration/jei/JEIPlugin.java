/*
 * Adds an information page to the JEI recipe viewer for each apple slice item, so players can look
 * up what the slices do. JEI finds the class through its annotation and identifies it by the
 * mod-namespaced uid returned below.
 */
package com.rentalix.appleiedinventories.integration.jei;

import com.rentalix.appleiedinventories.item.ItemAppleSlice;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredItem;

@JeiPlugin
public class JEIPlugin implements IModPlugin {

    @Override
    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("appleiedinventories", "jei_plugin");
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Each registered slice shares the same translatable description, so adding slices to
        // APPLE_SLICES needs no change here.
        for (DeferredItem<ItemAppleSlice> sliceReg : AppleiedStorageSolutionsItems.APPLE_SLICES) {
            registration.addIngredientInfo(
                    new ItemStack(sliceReg.get()),
                    VanillaTypes.ITEM_STACK,
                    Component.translatable("desc_ai.apple_slices")
            );
        }
    }
}
