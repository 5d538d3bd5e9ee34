/*
 * Kinds of upgrade; PICKUP is the only constant.
 */
package com.rentalix.appleiedinventories.utils;

public enum UpgradeType {

    PICKUP

}
