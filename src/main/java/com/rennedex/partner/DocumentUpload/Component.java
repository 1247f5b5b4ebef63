/*
 * Holds one form field as Gson reads it: the JSON keys id, name, type, wval, wkey and subtitle
 * fill the annotated fields. A second value with its flag, a numeric limit and a list of DocImage
 * entries are set afterwards through setters. Instances are handed around whole, for example
 * inside FormObjectRef.
 */
package com.rennedex.partner.DocumentUpload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Vector;

public class Component implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * The JSON key name lands in message, which is read and written through getMessage and
     * setMessage.
     */
    @SerializedName("name")
    private String message;
    @SerializedName("type")
    private String type;
    @SerializedName("wval")
    private String value;
    @SerializedName("wkey")
    private String wkey;
    /**
     * valueBasic and isBasic change only together, through setValueBasic; isBasic starts false, so
     * isBasic() stays false until that call.
     */
    private String valueBasic;
    private boolean isBasic = false;

    @SerializedName("subtitle")
    private String subtitle;
    private int maxlimit;
    private Vector<DocImage> docImages;

    public Vector<DocImage> getDocImages() {
        return docImages;
    }

    public void setDocImages(Vector<DocImage> docImages) {
        this.docImages = docImages;
    }

    public void setValueBasic(String value, boolean isBasic) {
        this.valueBasic = value;
        this.isBasic = isBasic;
    }


    public boolean isBasic() {
        return isBasic;
    }

    public String getValueBasic() {
        return valueBasic;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getWkey() {
        return wkey;
    }

    public void setWkey(String wkey) {
        this.wkey = wkey;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The setter is spelled setMaxLimit but the getter is getMaxlimit; both use the same int,
     * which is 0 until set.
     */
    public void setMaxLimit(int maxLimit){
        this.maxlimit=maxLimit;
    }
    public int getMaxlimit(){
        return this.maxlimit;
    }
}
