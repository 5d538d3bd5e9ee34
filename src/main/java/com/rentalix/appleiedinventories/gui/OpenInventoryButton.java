/*
 * Draws a 10-by-10 button on a container screen. Clicking it sends the shared OpenInventoryPacket
 * instance to the server. The button keeps its offset from the screen origin and repositions
 * itself when that origin moves. It then paints a backing panel, a face and a half-scale icon.
 */
package com.rentalix.appleiedinventories.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.rentalix.appleiedinventories.packet.OpenInventoryPacket;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsNetworkHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class OpenInventoryButton extends AbstractWidget {

    private static final ResourceLocation WIDGETS = ResourceLocation.fromNamespaceAndPath("appleiedinventories", "textures/gui/widgets.png");
    private static final ResourceLocation DEMO_BACK = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/demo_background.png");

    private final AbstractContainerScreen<?> gui;
    private int guiLeft;
    private int guiTop;
    private final int posX, posY;

    public OpenInventoryButton(AbstractContainerScreen<?> gui, int x, int y) {
        super(gui.getGuiLeft() + x, gui.getGuiTop() + y, 10, 10, Component.empty());
        this.gui = gui;
        this.guiLeft = gui.getGuiLeft();
        this.guiTop = gui.getGuiTop();
        this.posX = x;
        this.posY = y;
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;

        // The cached origin lets the button follow the screen while keeping the offset given at
        // construction.
        if (guiLeft != gui.getGuiLeft() || guiTop != gui.getGuiTop()) {
            guiLeft = gui.getGuiLeft();
            guiTop = gui.getGuiTop();
            setX(guiLeft + posX);
            setY(guiTop + posY);
        }

        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Background panel
        graphics.blit(DEMO_BACK, getX(), getY() - 3, 245 - width, 0, width + 3, height / 2 + 3);
        // The lower half ends at v 163. With height 10, it starts at v 158 and spans 8 rows, 13
        // pixels wide.
        graphics.blit(DEMO_BACK, getX(), getY() + height / 2, 245 - width, 163 - (height - height / 2), width + 3, height - height / 2 + 3);

        boolean hovered = mouseX >= getX() && mouseY >= getY() && mouseX < getX() + width && mouseY < getY() + height;
        // The face comes from u 20, or from u 30 while this frame's mouse position is over the
        // button.
        graphics.blit(WIDGETS, getX(), getY(), hovered ? 30 : 20, 0, width, height);

        // Inventory icon: slot (40,0,12,12) drawn at half scale, offset +2px
        graphics.pose().pushPose();
        // Scaled by half, the 12-pixel icon covers 6 pixels, leaving a 2-pixel margin inside the
        // 10-pixel button. Pushing and popping the pose keeps the scale from affecting later
        // drawing.
        graphics.pose().translate(getX() + 2, getY() + 2, 0);
        graphics.pose().scale(0.5f, 0.5f, 1f);
        graphics.blit(WIDGETS, 0, 0, 40, 0, 12, 12);
        graphics.pose().popPose();
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Only a request is sent, and nothing opens on the client here.
        AppleiedStorageSolutionsNetworkHandler.sendToServer(OpenInventoryPacket.INSTANCE);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput pNarrationElementOutput) {
    }
}
