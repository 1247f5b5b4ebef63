package com.rennedex.partner.apiservices;

/**
 * Holds the api key of the signed-in partner; Pref.setAPI_KEY keeps it current.
 */
public class AuthData {
    private static final AuthData authData = new AuthData();
    private String apiKey;

    public static AuthData getInstance() {
        return authData;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
