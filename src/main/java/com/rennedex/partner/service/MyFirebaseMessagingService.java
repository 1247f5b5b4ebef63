package com.rennedex.partner.service;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.interfaces.Config;

/**
 * Receives the pushes: keeps the message's data for the job screens, plays the request sound and
 * tells the open screens through DISPLAY_MESSAGE. A new token is saved as the device token.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Controller controller = Controller.getInstance();
        controller.setNotificationMessage(remoteMessage.getData());
        controller.playNotificationSound();
        sendBroadcast(new Intent(Config.DISPLAY_MESSAGE_ACTION).setPackage(getPackageName()));
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Controller.getInstance().pref.setP_DEVICE_TOKEN(token);
    }
}
