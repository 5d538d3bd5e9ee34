/*
 * Registers a highest-priority drop listener that passes each living entity's drops event to the
 * shared handleDrops logic inherited from DeathDropIntegration.
 */
package com.rentalix.appleiedinventories.integration.corail;

import com.rentalix.appleiedinventories.integration.DeathDropIntegration;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class CorailTombstoneIntegration extends DeathDropIntegration {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerDied(LivingDropsEvent event) {
        handleDrops(event);
    }
}
