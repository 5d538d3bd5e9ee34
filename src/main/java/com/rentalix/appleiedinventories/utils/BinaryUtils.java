/*
 * Static helpers read, set or clear one bit of an int at a zero-based position.
 */
package com.rentalix.appleiedinventories.utils;

public class BinaryUtils {

    public static int readBit(int data, int pos) {
        return (data & (1 << pos)) >> pos;
    }

    public static int writeBit(int data, int pos, boolean b) {
        if (b) {
            return data | (1 << pos);
        } else {
            // -1 - mask equals ~mask, so this clears only bit pos.
            return data & (-1 - (1 << pos));
        }
    }

}
