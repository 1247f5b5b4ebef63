/*
 * Pairs an image key with its display text, built either directly from two strings or from a JSON
 * object. It can also carry one AllPartnerAsset that setSerDocument attaches later.
 */
package com.rennedex.partner.DocumentUpload;

import com.rennedex.partner.model.AllPartnerAsset;
import org.json.JSONException;
import org.json.JSONObject;

public class DocImage {
   private String docImageKey;
   private String docImageName;
   private AllPartnerAsset serDocument;

    public DocImage(String docImageKey,String docImageName) {
        this.docImageKey = docImageKey;
        this.docImageName=docImageName;
    }

    /**
     * Reads image_key_name and image_txt; getString throws JSONException when either key is
     * missing, so a partial object never yields an instance. serDocument stays null here.
     */
    public DocImage(JSONObject jsonObject) throws JSONException {
        this.docImageKey=jsonObject.getString("image_key_name");
        this.docImageName=jsonObject.getString("image_txt");
    }

    public String getDocImageKey() {
        return docImageKey;
    }

    public void setDocImageKey(String docImageKey) {
        this.docImageKey = docImageKey;
    }

    public String getDocImageName() {
        return docImageName;
    }

    public void setDocImageName(String docImageName) {
        this.docImageName = docImageName;
    }

    public AllPartnerAsset getSerDocument() {
        return serDocument;
    }

    public void setSerDocument(AllPartnerAsset serDocument) {
        this.serDocument = serDocument;
    }
}
