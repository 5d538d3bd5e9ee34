/*
 * Registers one attachment type under the appleiedinventories namespace whose value is an
 * AppleiedInventory. The value is built on first access from the holder it is attached to, and
 * AppleiedInventory.Serializer writes it to and reads it from saves. EXPANDED_INVENTORY only
 * resolves after ATTACHMENT_TYPES has been registered with the mod event bus.
 */
package com.rentalix.appleiedinventories.registry;

import com.rentalix.appleiedinventories.capability.AppleiedInventory;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AppleiedAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(
            NeoForgeRegistries.ATTACHMENT_TYPES,
            "appleiedinventories"
    );

    /**
     * The factory runs once per holder, the first time that holder's attachment is read without a
     * stored value.
     */
    public static final Supplier<AttachmentType<AppleiedInventory>> EXPANDED_INVENTORY = ATTACHMENT_TYPES.register(
            "expanded_inventory", () -> AttachmentType.builder(holder ->
                    /*  The holder is cast to a Player, since AppleiedInventory
                        expects the player it belongs to.
                     */
                    new AppleiedInventory((Player) holder)
                ).serialize(new AppleiedInventory.Serializer())
                .build()
    );


}
