/*
 * Carries one partner asset record, an image or video entry with its ids, names, paths and
 * timestamps, as Gson fills it from JSON under the snake_case keys in the annotations. It
 * implements Serializable, so Java serialization can write it whole. Most getters return the
 * stored field unchanged. The getters for image id, image type, file type and status replace a
 * missing value with null, an empty string or a default type, so their callers need no null
 * checks.
 */
package com.rennedex.partner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllPartnerAsset implements Serializable {

    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("document_id")
    @Expose
    private String documentId;
    @SerializedName("image_id")
    @Expose
    private String imageId;
    @SerializedName("img_created")
    @Expose
    private String imgCreated;
    @SerializedName("img_description")
    @Expose
    private String imgDescription;
    @SerializedName("img_modified")
    @Expose
    private String imgModified;
    @SerializedName("img_name")
    @Expose
    private String imgName;
    @SerializedName("img_path")
    @Expose
    private String imgPath;
    @SerializedName("file_type")
    @Expose
    private String fileType;
    private String imgLocalPath;
    @SerializedName("img_type")
    @Expose
    private String imgType;
    @SerializedName("modified")
    @Expose
    private String modified;
    @SerializedName("partner_asset_id")
    @Expose
    private String partnerAssetId;
    @SerializedName("partner_id")
    @Expose
    private String partnerId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object, so Gson accepts whatever JSON value arrives under "video_path", for example
     * a string or null. Callers must check its runtime type before using it.
     */
    @SerializedName("video_path")
    @Expose
    private Object videoPath;

    public AllPartnerAsset() {

    }

    /**
     * Builds an entry from a local file alone, leaving every server field null. getImageId then
     * returns null, getStatus and getImgType return an empty string, and getFileType falls back to
     * "jpeg" if fileType is null.
     */
    public AllPartnerAsset(String imgLocalPath, String fileType) {
        this.imgLocalPath = imgLocalPath;
        this.fileType = fileType;
    }

    public String getPartnerAssetId() {
        return partnerAssetId;
    }

    public void setPartnerAssetId(String partnerAssetId) {
        this.partnerAssetId = partnerAssetId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * Treats null, an empty string and the literal text "null" in any letter case as no id, and
     * returns null for all three. For example, "NULL" gives null while "17" gives "17".
     */
    public String getImageId() {
        if (imageId != null && !imageId.isEmpty() && !imageId.equalsIgnoreCase("null"))
            return imageId;
        else
            return null;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Null becomes an empty string, so callers can compare the result without a null check.
     */
    public String getImgType() {
        return imgType == null ? "" : imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgDescription() {
        return imgDescription;
    }

    public void setImgDescription(String imgDescription) {
        this.imgDescription = imgDescription;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Object getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(Object videoPath) {
        this.videoPath = videoPath;
    }

    public String getImgCreated() {
        return imgCreated;
    }

    public void setImgCreated(String imgCreated) {
        this.imgCreated = imgCreated;
    }

    public String getImgModified() {
        return imgModified;
    }

    public void setImgModified(String imgModified) {
        this.imgModified = imgModified;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    /**
     * Only null is replaced by "jpeg"; an empty string is returned as it is.
     */
    public String getFileType() {
        return fileType == null ? "jpeg" : fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

}
