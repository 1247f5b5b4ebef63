/*
 * Four distinct int codes, 1 to 4, named for network and location modes.
 */
package com.zalnero;

public interface GreConstants {
    public static final int ONLY_NETWORK = 1;
    public static final int ONLY_LOCATION = 2;
    public static final int BOTH_NETWORK_LOCATION = 3;
    public static final int ALL = 4;
}
