package com.rentalix.appleiedinventories.registry;

import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class AppleiedStorageSolutionsCapabilities {
    /**
     * The anonymous token subclass keeps the generic type so the manager can resolve this
     * capability.
     */
    public static final Capability<IAppleiedInventory> EXPANDED_INVENTORY = CapabilityManager.get(new CapabilityToken<>() {
    });

    /**
     * Registering the interface in this event is what lets EXPANDED_INVENTORY be filled in.
     */
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
        event.register(IAppleiedInventory.class);
    }
}
