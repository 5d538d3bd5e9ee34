/*
 * Draws the client window for this menu: its height is fixed in the constructor from the player's
 * row count, and each frame renderBg paints two texture halves plus side markers at the row that
 * is active at that moment.
 */
package com.rentalix.appleiedinventories.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.rentalix.appleiedinventories.capability.AppleiedInventory;
import com.rentalix.appleiedinventories.capability.IAppleiedInventory;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AppleiedInventoriesScreen extends AbstractContainerScreen<AppleiedInventoriesMenu> {
    private final static ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("appleiedinventories", "textures/gui/full_inventory.png");
    private final IAppleiedInventory inventory;

    public AppleiedInventoriesScreen(AppleiedInventoriesMenu container, Inventory playerInventory, Component title) {
        super(container, playerInventory, title);
        this.inventory = AppleiedInventory.forPlayer(playerInventory.player);
        imageWidth = 184;
        // 36 px of fixed border plus 18 px per slot row, with three rows added; 4 rows gives 36 +
        // 7 * 18 = 162.
        imageHeight = 36 + (inventory.fetchRowCount() + 3) * 18;
    }

    @Override
    protected void renderLabels(@Nonnull GuiGraphics graphics, int mouseX, int mouseY) {
        // no labels are drawn
    }
    @Override
    protected void renderBg(@Nonnull GuiGraphics graphics, float partialTicks, int x, int y) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int left = this.leftPos, top = this.topPos, hy = this.imageHeight / 2;
        graphics.blit(GUI_TEXTURE, left, top, 0, 0, this.imageWidth, hy);
        // The lower half is cut so it ends at texture v = 252: with height 162, hy = 81 and the
        // cut starts at v = 171.
        graphics.blit(GUI_TEXTURE, left, top + hy, 0, 252 - (this.imageHeight - hy), this.imageWidth, this.imageHeight - hy);
        // Active row 0 gives 7 + 18 = 25.
        int sy = 7 + (inventory.fetchActiveRow() + 1) * 18;
        graphics.blit(GUI_TEXTURE, left + 6, top + sy, 184, 0, 5, 54);
        graphics.blit(GUI_TEXTURE, left + 173, top + sy, 189, 0, 5, 54);
    }

    @Override
    public void render(@Nonnull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Backdrop first so the slots draw over it, and tooltip last so it stays on top.
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);
        super.render(graphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(graphics, mouseX, mouseY);
    }
}
