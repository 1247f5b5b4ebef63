/*
 * Groups messaging settings as interface fields, which are implicitly public, static and final: a
 * sender id, a log tag, a topic, and broadcast action, extra and registration names.
 */
package com.rennedex.partner.interfaces;

public interface Config {

    // CONSTANTS
    static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";

    static final String TAG = "GCM Android Example";

    static final String TOPIC_GLOBAL = "global";

    static final String DISPLAY_MESSAGE_ACTION =
            "com.rennedex.partner.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";

    // Broadcast name for gcm registration
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

}
