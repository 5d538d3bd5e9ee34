/*
 * Keeps a player's extra inventory rows as a list of nine-slot handlers and scrolls them through
 * the three main, non-hotbar rows of the vanilla inventory. activeRow marks how far the view has
 * scrolled. Stored rows at or below that index hold rows pushed off the top, the rest hold rows
 * still waiting below, and -1 means none has been swapped in. On the server, slice commits grow or
 * shrink the row list and send the counts out with pushDataUpdate. On the client, applyClientSync
 * mirrors those counts and refreshes the slider, and the nested Serializer persists everything as
 * NBT.
 */
package com.rentalix.appleiedinventories.capability;

import com.rentalix.appleiedinventories.gui.InventorySliderWidget;
import com.rentalix.appleiedinventories.packet.InventoryInfoPacket;
import com.rentalix.appleiedinventories.registry.AppleiedAttachments;
import com.rentalix.appleiedinventories.registry.AppleiedStorageSolutionsNetworkHandler;
import com.rentalix.appleiedinventories.utils.BinaryUtils;
import com.rentalix.appleiedinventories.utils.UpgradeType;

import java.util.ArrayList;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.items.ItemStackHandler;

public class AppleiedInventory implements IAppleiedInventory {
    // Static fields for client-side synchronization
    public static int CLIENT_LAST_SLICE = -1;
    public static int CLIENT_UPGRADES = 0;
    // Player associated with this inventory data
    private final Player player;

    // Per-player inventory data
    private int lastSlice = -1;
    /**
     * Number of stored rows in use. It normally equals rows.size(), but applyClientSync can lower
     * it without removing handlers, so serializeNBT and the scroll checks are bounded by rowCount.
     */
    private int rowCount = 0;
    /**
     * deserializeNBT and shrinkInventory clamp this back into the range -1 to rowCount - 1.
     */
    private int activeRow = -1;
    private final ArrayList<ItemStackHandler> rows = new ArrayList<>();
    /**
     * Bit set indexed by UpgradeType ordinal, so reordering the enum constants changes which
     * upgrades a saved value turns on.
     */
    private int upgrades = 0;
    /**
     * Set by markGrabbed and never cleared here. It is not written to NBT, so a freshly read
     * instance starts as false.
     */
    private boolean grabbed = false;

    public AppleiedInventory(Player player) {
        this.player = player;
    }

    /**
     * Get the expanded inventory attachment for a player.
     */
    public static IAppleiedInventory forPlayer(Player player) {
        if (player == null) return null;
        return player.getData(AppleiedAttachments.EXPANDED_INVENTORY.get());
    }

    // -------------------------------------------------------------------------
    // NBT Serialization (used by IAttachmentSerializer)
    // -------------------------------------------------------------------------

    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        return serializeNBT(registries, true);
    }

    /**
     * Items are saved as a flat list of non-empty stacks keyed by slot r * 9 + s; for example, row
     * 2 slot 4 becomes 22. With includeItems false, the result keeps only LastSlice and Upgrades
     * and describes an empty row layout.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider registries, boolean includeItems) {
        CompoundTag nbt = new CompoundTag();
        nbt.putInt("LastSlice", this.lastSlice);
        nbt.putInt("Upgrades", this.upgrades);

        if (includeItems) {
            // Persist the row layout together with the stored rows' contents
            nbt.putInt("RowCount", this.rowCount);
            nbt.putInt("ActiveRow", this.activeRow);
            ListTag items = new ListTag();
            for (int r = 0; r < rowCount; r++) {
                ItemStackHandler row = rows.get(r);
                for (int s = 0; s < 9; s++) {
                    ItemStack stack = row.getStackInSlot(s);
                    if (!stack.isEmpty()) {
                        CompoundTag tag = new CompoundTag();
                        tag.putShort("Slot", (short) (r * 9 + s));
                        tag.put("Item", stack.save(registries));
                        items.add(tag);
                    }
                }
            }
            nbt.put("Items", items);
        } else {
            // Only the slice and upgrade metadata; rows are written as empty
            nbt.putInt("RowCount", 0);
            nbt.putInt("ActiveRow", -1);
            nbt.put("Items", new ListTag());
        }
        return nbt;
    }

    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag nbt) {
        // Rebuilds from scratch: the existing rows are dropped, and exactly RowCount empty
        // handlers are created before any items are placed.
        int targetRows = nbt.getInt("RowCount");
        rows.clear();
        rowCount = 0;
        growInventory(targetRows);

        lastSlice = nbt.getInt("LastSlice");
        activeRow = nbt.getInt("ActiveRow");
        upgrades = nbt.getInt("Upgrades");
        // Clamps the saved active row to the rebuilt layout. With RowCount 0, any saved value
        // becomes -1; with RowCount 3, a saved 7 becomes 2.
        activeRow = Math.max(-1, Math.min(activeRow, rowCount - 1));

        // Type 10 asks for a list of compound tags.
        ListTag items = nbt.getList("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag tag = items.getCompound(i);
            // Masking reads the short as unsigned, so indices written through the (short) cast
            // round-trip up to 65535; for example, 22 gives row 2, slot 4. Entries for rows beyond
            // the rebuilt count are ignored.
            int idx = tag.getShort("Slot") & 0xFFFF;
            int row = idx / 9;
            int slot = idx % 9;
            if (row < rowCount) {
                rows.get(row).setStackInSlot(slot, ItemStack.parseOptional(registries, tag.getCompound("Item")));
            }
        }
    }

    @Override
    public int fetchRowCount() {
        return rowCount;
    }

    @Override
    public int fetchActiveRow() {
        return activeRow;
    }

    @Override
    public ItemStackHandler fetchRow(int i) {
        return rows.get(i);
    }

    @Override
    public void applyClientSync(int n, int r, int l, boolean animation, int up) {
        // Compared before the fields are overwritten, so the slider refreshes only when the row
        // count or the active row actually changed.
        boolean dataChanged = (n != rowCount || activeRow != r);
        rowCount = n;
        activeRow = r;
        lastSlice = l;
        upgrades = up;
        CLIENT_LAST_SLICE = l;
        CLIENT_UPGRADES = up;

        // Grows only when the list is too short. rowCount is reset to the real list size so that
        // growInventory's increment lands exactly on n. A smaller n keeps the surplus handlers and
        // only lowers rowCount.
        if (n > rows.size()) {
            int currentRows = rows.size();
            rowCount = currentRows; // Temporarily restore to match actual row count
            growInventory(n - currentRows);
        }

        if (dataChanged) {
            InventorySliderWidget slider = InventorySliderWidget.LAST_INSTANCE;
            if (slider != null) {
                // The slider counts positions, which is one more than the number of rows; for
                // example, 3 stored rows with activeRow -1 become 4 positions at position 0.
                slider.refreshData(rowCount + 1, activeRow + 1, animation);
            }
        }
    }

    @Override
    public void applyClientSync(int n, int r, boolean animation, int up) {
        // Keeps the current lastSlice for callers that do not carry one.
        applyClientSync(n, r, lastSlice, animation, up);
    }

    @Override
    public void scrollUp() {
        if (!canScrollUp()) return;

        Inventory inv = player.getInventory();
        ItemStackHandler row = rows.get(activeRow);
        // The stored row is snapshotted because the loop overwrites it before its stacks reach the
        // top row.
        ItemStack[] temp = new ItemStack[9];

        for (int j = 0; j < 9; j++) temp[j] = row.getStackInSlot(j).copy();

        // Rotates each column downward: slots 27-35 are the bottom main row, 18-26 the middle, and
        // 9-17 the top, while hotbar slots 0-8 are left alone. Each slot is read before it is
        // overwritten, and the copies keep one stack from being shared between two places.
        for (int j = 0; j < 9; j++) {
            // Executing the "Shuffle"
            row.setStackInSlot(j, inv.getItem(27 + j).copy()); // Bottom -> Stored row
            inv.setItem(27 + j, inv.getItem(18 + j).copy());   // Mid -> Bottom
            inv.setItem(18 + j, inv.getItem(9 + j).copy());    // Top -> Mid
            inv.setItem(9 + j, temp[j]);                       // Stored row -> Top
        }

        // Decremented after the swap because rows[activeRow] is the row just restored to the top.
        activeRow--;
    }

    @Override
    public void scrollDown() {
        if (!canScrollDown()) return;

        Inventory inv = player.getInventory();
        // Incremented first so that the next waiting row below the view is the one brought to the
        // bottom.
        activeRow++;
        ItemStackHandler row = rows.get(activeRow);
        ItemStack[] temp = new ItemStack[9];

        for (int j = 0; j < 9; j++) temp[j] = row.getStackInSlot(j).copy();

        for (int j = 0; j < 9; j++) {
            // Executing the "Shuffle"
            row.setStackInSlot(j, inv.getItem(9 + j).copy());  // Top -> Stored row
            inv.setItem(9 + j, inv.getItem(18 + j).copy());    // Mid -> Top
            inv.setItem(18 + j, inv.getItem(27 + j).copy());   // Bottom -> Mid
            inv.setItem(27 + j, temp[j]);                      // Stored row -> Bottom
        }
    }

    @Override
    public boolean canScrollDown() {
        return activeRow < rowCount - 1;
    }

    @Override
    public boolean canScrollUp() {
        // At -1 nothing has been pushed off the top, so there is no row to bring back.
        return activeRow >= 0;
    }

    @Override
    public void growInventory(int amount) {
        // Appended rows are empty and sit below the view, so activeRow does not change.
        for (int i = 0; i < amount; i++) rows.add(new ItemStackHandler(9));
        rowCount += amount;
    }

    @Override
    public void shrinkInventory(int amount) {
        // Stops at zero rows. Handlers are removed from the end of the list along with any stacks
        // in them, and activeRow is then pulled back if it points past the new end.
        for (int i = 0; i < amount && rowCount > 0; i++) {
            rows.remove(rows.size() - 1);
            rowCount--;
        }
        if (activeRow >= rowCount) {
            activeRow = rowCount - 1;
        }
    }

    @Override
    public void wipeContents() {
        // Clears every handler in the list, including any beyond rowCount. The row count,
        // activeRow and the player's visible rows stay as they are.
        for (ItemStackHandler row : rows) {
            for (int i = 0; i < 9; i++) row.setStackInSlot(i, ItemStack.EMPTY);
        }
    }

    @Override
    public int peekNextSliceIndex() {
        // lastSlice starts at -1, so the first slice index offered is 0.
        return lastSlice + 1;
    }

    @Override
    public void commitSlice(int index, int amount) {
        // Example: with lastSlice -1, commitSlice(0, 3) adds three rows and sets lastSlice to 0;
        // revokeSlice(0, 3) then removes them and sets lastSlice back to -1.
        lastSlice = index;
        growInventory(amount);
        pushDataUpdate();
    }

    @Override
    public void revokeSlice(int index, int amount) {
        shrinkInventory(amount);
        lastSlice = index - 1;
        pushDataUpdate();
    }

    @Override
    public void pushInventoryUpdate() {
        // scrollUp and scrollDown edit slots with setItem and send nothing themselves, so this
        // marks the inventory dirty and has the open menu broadcast its slot changes.
        player.getInventory().setChanged();
        if (player.containerMenu != null) player.containerMenu.broadcastChanges();
    }

    @Override
    public void pushDataUpdate() {
        // Only the server sends, and the cast relies on players on the server side being
        // ServerPlayer instances.
        if (!player.level().isClientSide()) {
            AppleiedStorageSolutionsNetworkHandler.sendTo(new InventoryInfoPacket(rowCount, activeRow, lastSlice, upgrades),
                    (ServerPlayer) player);
        }
    }

    @Override
    public boolean hasUpgrade(UpgradeType type) {
        return BinaryUtils.readBit(upgrades, type.ordinal()) == 1;
    }

    @Override
    public void attachUpgrade(UpgradeType type) {
        this.upgrades = BinaryUtils.writeBit(upgrades, type.ordinal(), true);
    }

    @Override
    public void detachUpgrade(UpgradeType type) {
        this.upgrades = BinaryUtils.writeBit(upgrades, type.ordinal(), false);
    }

    @Override
    public int readUpgradeBits() {
        return upgrades;
    }

    @Override
    public void markGrabbed() {
        grabbed = true;
    }

    @Override
    public boolean wasGrabbed() {
        return grabbed;
    }

    /**
     * Serializer for the attachment type.
     */
    public static class Serializer implements IAttachmentSerializer<CompoundTag, AppleiedInventory> {
        @Override
        public AppleiedInventory read(IAttachmentHolder holder, CompoundTag tag, HolderLookup.Provider provider) {
            // The cast means read fails for any holder that is not a player.
            Player p = (Player) holder;
            AppleiedInventory inv = new AppleiedInventory(p);
            inv.deserializeNBT(provider, tag);
            return inv;
        }

        @Override
        public CompoundTag write(AppleiedInventory att, HolderLookup.Provider provider) {
            // Always saves with items included.
            return att.serializeNBT(provider);
        }
    }
}
