/*
 * Forwards every living drops event to the inherited handleDrops logic, subscribing at high
 * priority, one step below the highest level used elsewhere for the same event.
 */
package com.rentalix.appleiedinventories.integration.gravestone;

import com.rentalix.appleiedinventories.integration.DeathDropIntegration;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public class GravestoneIntegration extends DeathDropIntegration {

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onPlayerDied(LivingDropsEvent event) {
        handleDrops(event);
    }
}
