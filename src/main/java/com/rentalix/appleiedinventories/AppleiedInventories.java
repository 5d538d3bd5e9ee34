/*
 * Bootstraps the mod. The constructor hooks the item, menu, attachment and loot-modifier registers
 * onto the mod bus, together with the setup, creative-tab, network and capability listeners, and
 * puts one gameplay listener on the game bus. Later lifecycle events finish the wiring. Common
 * setup adds handlers for the optional "gravestone" and "tombstone" mod ids when those mods are
 * present, client setup records whether "quark" is loaded, and screen registration binds the
 * expanded-inventory menu to its screen. The client-only listeners are attached only when running
 * on the client distribution.
 */
package com.rentalix.appleiedinventories;

import com.rentalix.appleiedinventories.gui.AppleiedInventoriesScreen;
import com.rentalix.appleiedinventories.integration.corail.CorailTombstoneIntegration;
import com.rentalix.appleiedinventories.integration.gravestone.GravestoneIntegration;
import com.rentalix.appleiedinventories.registry.AppleiedAttachments;
import com.rentalix.appleiedinventories.registry.AppleiedLootModifiers;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsCapabilities;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsCommands;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsItems;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsListener;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsMenuTypes;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsNetworkHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(AppleiedInventories.MODID)
public class AppleiedInventories {
    public static final String MODID = "appleiedinventories";
    /**
     * Written during client setup and read as a plain static flag. It stays false on a dedicated
     * server because clientSetup is only listened for on the client.
     */
    public static boolean quarkInstalled = false;
    
    public AppleiedInventories(IEventBus modBus, ModContainer modContainer) {
        // Register mod components
        AppleiedStorageSolutionsItems.ITEMS.register(modBus);
        AppleiedStorageSolutionsMenuTypes.MENU_TYPES.register(modBus);
        AppleiedAttachments.ATTACHMENT_TYPES.register(modBus);
        AppleiedLootModifiers.LOOT_MODIFIERS.register(modBus);
        
        // Register mod event handlers
        modBus.addListener(this::commonSetup);
        modBus.addListener(AppleiedStorageSolutionsItems::addCreativeTabEntries);
        modBus.addListener(AppleiedStorageSolutionsNetworkHandler::register);
        modBus.addListener(AppleiedStorageSolutionsCapabilities::onRegisterCapabilities);
        
        // Register gameplay event handlers
        NeoForge.EVENT_BUS.register(new AppleiedStorageSolutionsListener());

        // Client-specific setup
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(this::clientSetup);
            modBus.addListener(this::registerScreens);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the body to the main thread after the parallel setup phase, so the
        // game-bus registrations do not run concurrently with other mods' setup.
        event.enqueueWork(() -> {
            if (ModList.get().isLoaded("gravestone")) {
                NeoForge.EVENT_BUS.register(new GravestoneIntegration());
            }

            // The commands handler is registered only together with the tombstone integration, not
            // on its own.
            if (ModList.get().isLoaded("tombstone")) {
                NeoForge.EVENT_BUS.register(new CorailTombstoneIntegration());
                NeoForge.EVENT_BUS.register(new AppleiedStorageSolutionsCommands());
            }
        });
    }

    private void clientSetup(FMLClientSetupEvent event) {
        quarkInstalled = ModList.get().isLoaded("quark");
    }
    
    private void registerScreens(RegisterMenuScreensEvent event) {
        // get() is called here, during screen registration, because the menu type holder resolves
        // only after its register has fired.
        event.register(AppleiedStorageSolutionsMenuTypes.EXPANDED_INVENTORY.get(), AppleiedInventoriesScreen::new);
    }
}
