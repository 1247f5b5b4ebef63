package com.rennedex.partner.utils;

import com.google.firebase.auth.FirebaseAuth;

public interface FirebaseLoginResponseListener {
    void onResponseSuccess(FirebaseAuth mAuth);

    void onResponseFailure(Exception e);
}
