/*
 * Defines the operations a player's expanded-inventory attachment exposes: reading the row layout,
 * scrolling stored rows through the visible inventory, growing and shrinking by slices, syncing to
 * the client, and managing an upgrade bit set.
 */
package com.rentalix.appleiedinventories.capability;

import com.rentalix.appleiedinventories.utils.UpgradeType;

import net.neoforged.neoforge.items.ItemStackHandler;

public interface IAppleiedInventory {
    int fetchRowCount();
    int fetchActiveRow();
    /**
     * The arguments are row count, active row, last slice index, whether to animate, and the
     * upgrade bits; the shorter overload keeps the current last slice.
     */
    void applyClientSync(int n, int r, int l, boolean animation, int up);
    void applyClientSync(int n, int r, boolean animation, int up);
    ItemStackHandler fetchRow(int i);

    void scrollUp();
    void scrollDown();
    void pushInventoryUpdate();
    void pushDataUpdate();
    
    void growInventory(int amount);
    void shrinkInventory(int amount);
    int peekNextSliceIndex();
    void commitSlice(int index, int amount);
    void revokeSlice(int index, int amount);

    boolean canScrollDown();
    boolean canScrollUp();
    void wipeContents();

    boolean hasUpgrade(UpgradeType upgradeType);

    void attachUpgrade(UpgradeType upgradeType);

    void detachUpgrade(UpgradeType upgradeType);
    
    int readUpgradeBits();

    void markGrabbed();
    boolean wasGrabbed();
}
