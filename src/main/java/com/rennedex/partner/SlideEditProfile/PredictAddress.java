package com.rennedex.partner.SlideEditProfile;

/**
 * One Google Places autocomplete prediction: its description and place id.
 */
public class PredictAddress {

    private final String address;
    private final String placeId;

    public PredictAddress(String address, String placeId) {
        this.address = address;
        this.placeId = placeId;
    }

    public String getAddress() {
        return address;
    }

    public String getPlaceId() {
        return placeId;
    }
}
