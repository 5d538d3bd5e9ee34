/*
 * Declares a NeoForge entity capability that takes no context, keyed by an id in this mod's
 * namespace, and ties it to players so that a lookup yields the inventory that
 * AppleiedInventory.forPlayer builds. Lookups only reach that provider once onRegisterCapabilities
 * has handled the registration event.
 */
package com.rentalix.appleiedinventories.registry;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public class AppleiedStorageSolutionsCapabilities {
    /**
     * Lets other mods reach a player's rows through player.getCapability(EXPANDED_INVENTORY).
     */
    public static final EntityCapability<IAppleiedInventory, Void> EXPANDED_INVENTORY = EntityCapability.createVoid(
            ResourceLocation.fromNamespaceAndPath("appleiedinventories", "expanded_inventory"), IAppleiedInventory.class);

    /**
     * Players answer the capability with their expanded inventory attachment.
     */
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        // The Void context argument carries nothing and is ignored, so the lookup's result depends
        // on the player alone.
        event.registerEntity(EXPANDED_INVENTORY, EntityType.PLAYER, (player, context) -> AppleiedInventory.forPlayer(player));
    }
}
