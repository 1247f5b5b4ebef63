package com.rennedex.partner.app;

import com.rennedex.partner.interfaces.Constants;

import java.util.HashMap;

/**
 * Builders of the form parameters that the partner api reads.
 */
public class Request {

    public static class Login {
        private final HashMap<String, String> params = new HashMap<>();

        public Login addPhone(String phone) {
            params.put(Constants.Keys.PHONE, phone);
            return this;
        }

        public Login addCountryCode(String countryCode) {
            params.put(Constants.Keys.COUNTRY_CODE, countryCode);
            return this;
        }

        public Login addEmail(String email) {
            params.put(Constants.Keys.EMAIL, email);
            return this;
        }

        public Login addPassword(String password) {
            params.put(Constants.Keys.PASSWORD, password);
            return this;
        }

        public Login addIsAvailable(String isAvailable) {
            params.put(Constants.Keys.IS_AVAILABLE, isAvailable);
            return this;
        }

        public HashMap<String, String> build() {
            return params;
        }
    }

    public static class UpdateProfile {
        private final HashMap<String, String> params = new HashMap<>();

        public UpdateProfile addDviceType() {
            params.put(Constants.Keys.DEVICE_TYPE, Constants.Values.DEVICE_TYPE_ANDROID);
            return this;
        }

        public UpdateProfile addDviceToken(String deviceToken) {
            params.put(Constants.Keys.DEVICE_TOKEN, deviceToken);
            return this;
        }

        public HashMap<String, String> build() {
            return params;
        }
    }
}
