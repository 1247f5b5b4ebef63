/*
 * Keeps shared profile state in one lazily created instance: a form id and a category id (both
 * start at "1"), a status, and uploaded AllPartnerAsset objects grouped by getImgType. mapDoc
 * replaces the grouping, addSerDocumentObject adds to it and removerDocs takes from it.
 * getOldDocForWKey and getOldDocArrayForWKey read it by that same key. getFormId reads the id
 * field from the JSON stored under the current categoryId, and handleResponse turns Volley errors
 * into toasts.
 */
package com.rennedex.partner.DocumentUpload;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.rennedex.partner.model.AllPartnerAsset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileData extends Observable {
    /**
     * Created on the first getInstance call and reused afterwards, so every caller sees the same
     * ids, status and document map.
     */
    private static UserProfileData userProfileData;

    /**
     * Keyed by category id; getValueForWKey reads only the entry for the current categoryId.
     */
    private final HashMap<String, JSONObject> stringJsonObjectHashMap = new HashMap<>();
    /**
     * Null until mapDoc or addSerDocumentObject first runs; getOldDocArrayForWKey returns null in
     * that state.
     */
    private HashMap<String, Vector<AllPartnerAsset>> serDocumentsHashmap;
    private String formCatId = "1";
    private String categoryId = "1";
    private String status = "";

    public static UserProfileData getInstance() {
        if (userProfileData == null) {
            userProfileData = new UserProfileData();
        }

        return userProfileData;
    }

    public interface UserProfileDataCallBack {
        void onComplete(String key, boolean isDocRequired, VolleyError error);
    }

    /**
     * A connection failure shows its localized message, and a server error shows the message field
     * parsed from the response body; any other error type shows nothing.
     */
    public static void handleResponse(final Context context, VolleyError error) {
        if (error instanceof NoConnectionError) {
            Toast.makeText(context, "Error :" + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            //TODO error message need to set to user message
        } else if (error instanceof ServerError) {
            // The body bytes are decoded with the platform default charset; if they are not JSON
            // or lack message, the exception text is shown instead.
            String jsonError = new String(error.networkResponse.data);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonError);
                String errorMess = jsonObject.getString("message");
                Toast.makeText(context, "" + errorMess, Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String getFormCatId() {
        return formCatId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Sets both ids in one call; categoryId also selects which JSON entry getValueForWKey reads.
     */
    public void setFormCatId(String formCatId, String categoryId) {
        this.formCatId = formCatId;
        this.categoryId = categoryId;
    }

    /**
     * Rebuilds the grouping from scratch and discards the earlier map; a null list yields an empty
     * map. Example: assets typed A, B, A give A→[first, third] and B→[second], keeping input
     * order.
     */
    public void mapDoc(Vector<AllPartnerAsset> serDocuments) {
        if (serDocuments == null) {
            serDocuments = new Vector<>();
        }
        HashMap<String, Vector<AllPartnerAsset>> groupedDocuments = new HashMap<>();
        for (AllPartnerAsset serDocument : serDocuments) {
            if (groupedDocuments.containsKey(serDocument.getImgType())) {
                Vector<AllPartnerAsset> docList = groupedDocuments.get(serDocument.getImgType());
                if (docList != null)
                    docList.add(serDocument);
                groupedDocuments.put(serDocument.getImgType(), docList);
            } else {
                Vector<AllPartnerAsset> docList = new Vector<>();
                docList.add(serDocument);
                groupedDocuments.put(serDocument.getImgType(), docList);
            }
        }
        this.serDocumentsHashmap = groupedDocuments;
    }

    /**
     * Returns null when the map is unset, has no entry for wkey, or that entry's list is empty.
     */
    public AllPartnerAsset getOldDocForWKey(String wkey) {
        Vector<AllPartnerAsset> serDocuments = getOldDocArrayForWKey(wkey);
        if (serDocuments != null && serDocuments.size() > 0) {
            return serDocuments.get(0);
        } else return null;
    }

    /**
     * wkey is matched against the image type each asset was grouped under.
     */
    public Vector<AllPartnerAsset> getOldDocArrayForWKey(String wkey) {
        if (serDocumentsHashmap == null) {
            return null;
        } else {
            return serDocumentsHashmap.get(wkey);
        }

    }

    /**
     * Unlike mapDoc, this keeps earlier entries: it appends to the list for the asset's image type
     * or starts a new one, and creates the map if needed.
     */
    public void addSerDocumentObject(AllPartnerAsset serDocument) {
        if (serDocumentsHashmap == null) {
            serDocumentsHashmap = new HashMap<>();
        }
        if (serDocumentsHashmap.containsKey(serDocument.getImgType())) {
            Vector<AllPartnerAsset> docList = serDocumentsHashmap.get(serDocument.getImgType());
            if (docList != null)
                docList.add(serDocument);
            serDocumentsHashmap.put(serDocument.getImgType(), docList);
        } else {
            Vector<AllPartnerAsset> docList = new Vector<>();
            docList.add(serDocument);
            serDocumentsHashmap.put(serDocument.getImgType(), docList);
        }
    }

    /**
     * Each given asset is taken out of its image-type list, and the key is dropped once that list
     * is empty.
     */
    public void removerDocs(ArrayList<AllPartnerAsset> serDocumentsToRemove) {
        if (serDocumentsToRemove != null) {
            for (int j = 0; j < serDocumentsToRemove.size(); j++) {
                AllPartnerAsset serDocumentOuter = serDocumentsToRemove.get(j);
                if (serDocumentsHashmap.containsKey(serDocumentOuter.getImgType())) {
                    Vector<AllPartnerAsset> docList = serDocumentsHashmap.get(serDocumentOuter.getImgType());
                    if (docList != null) {
                        for (int i = 0; i < docList.size(); i++) {
                            AllPartnerAsset serDocument = docList.get(i);
                            // Compares with ==, so an equal but distinct object is left in place.
                            if (serDocument == serDocumentOuter) {
                                docList.remove(serDocument);
                            }
                        }
                    }
                    if (docList != null) {
                        if (docList.size() > 0) {
                            serDocumentsHashmap.put(serDocumentOuter.getImgType(), docList);
                        } else {
                            // With the key gone, getOldDocArrayForWKey returns null rather than an
                            // empty list.
                            serDocumentsHashmap.remove(serDocumentOuter.getImgType());
                        }
                    }
                }
            }
        }
    }

    /**
     * formId only gates the call: the lookup goes through the shared instance and reads the id
     * field from the entry for categoryId, not the entry for formId.
     */
    public String getFormId(String formId) {
        if (stringJsonObjectHashMap.containsKey(formId)) {
            return userProfileData.getValueForWKey("id");
        }
        return null;
    }

    /**
     * Returns null when there is no entry for categoryId, when the key is missing (the
     * JSONException is printed), or when the text equals "null" in any letter case.
     */
    private String getValueForWKey(String key) {

        if (stringJsonObjectHashMap.containsKey(categoryId)) {
            final JSONObject jsonObject = stringJsonObjectHashMap.get(categoryId);
            if (jsonObject == null)
                return null;
            String value = null;
            try {
                value = jsonObject.getString(key);
                if (value != null) {
                    if (value.equalsIgnoreCase("null")) {
                        value = null;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return value;
        } else return null;


    }


    public void setApikeyAndPartnerId(String apikey, String partnerId) {


    }
}
