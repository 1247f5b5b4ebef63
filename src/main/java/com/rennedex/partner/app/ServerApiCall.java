package com.rennedex.partner.app;

import android.content.Context;

import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.grepixutils.WebServiceUtil;
import com.rennedex.partner.interfaces.Constants;

import java.util.Map;

/**
 * Adds the logged partner's credentials to the caller's map in place, then posts it.
 */
public class ServerApiCall {

    public static void callWithApiKey(Context context, Map<String, String> params, String url, WebServiceUtil.DeviceTokenServiceListener listener) {
        params.put(Constants.Keys.API_KEY, Controller.getInstance().getLoggedPartner().getApiKey());
        WebServiceUtil.excuteRequest(context, params, url, listener);
    }

    public static void callWithApiKeyAndPartnerId(Context context, Map<String, String> params, String url, WebServiceUtil.DeviceTokenServiceListener listener) {
        addApiKeyAndPartnerId(params);
        WebServiceUtil.excuteRequest(context, params, url, listener);
    }

    public static void callWithApiKeyAndPartnerIdWithNoAlert(Context context, Map<String, String> params, String url, WebServiceUtil.DeviceTokenServiceListener listener) {
        addApiKeyAndPartnerId(params);
        WebServiceUtil.excuteRequestWithNoAlert(context, params, url, listener);
    }

    private static void addApiKeyAndPartnerId(Map<String, String> params) {
        PartnerModel partner = Controller.getInstance().getLoggedPartner();
        params.put(Constants.Keys.API_KEY, partner.getApiKey());
        params.put(Constants.Keys.PARTNER_ID, partner.getPartnerId());
    }
}
