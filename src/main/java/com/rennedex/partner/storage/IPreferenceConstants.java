/*
 * Holds the key name under which the distance preference is stored.
 */
package com.rennedex.partner.storage;

public interface IPreferenceConstants {
    String PREF_DISTANCE = "distance";
}
