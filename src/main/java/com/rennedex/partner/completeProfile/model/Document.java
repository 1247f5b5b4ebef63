/*
 * Holds one profile document entry that Gson fills from JSON keys such as doc_title and doc_info,
 * and can be passed between screens as Serializable. Several getters normalise missing values,
 * turning absent, empty or literal "null" strings into null, "0" or "text". setupFragment builds
 * the screen fragment for this entry on its first call, choosing the location fragment or the
 * generic dynamic one by type. It caches that fragment in a transient field, so getFragment
 * returns null until setupFragment has run.
 */
package com.rennedex.partner.completeProfile.model;

import com.rennedex.partner.completeProfile.fragment.BaseFragment;
import com.rennedex.partner.completeProfile.fragment.DynamicProfileFragment;
import com.rennedex.partner.completeProfile.fragment.DynamicProfileLocationFragment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Document implements Serializable {

    /**
     * Defaults to an empty string so an entry built by either constructor, which never sets it,
     * still has a non-null id.
     */
    @SerializedName("document_id")
    @Expose
    private String documentId = "";
    @SerializedName("doc_title")
    @Expose
    private String docTitle;
    @SerializedName("doc_desc")
    @Expose
    private String docDesc;
    @SerializedName("valid_msg")
    @Expose
    private String validMsg;
    @SerializedName("is_req")
    @Expose
    private String isReq;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("crop")
    @Expose
    private String crop = "";
    @SerializedName("active")
    @Expose
    private String active = "";
    @SerializedName("sort_order")
    @Expose
    private String sortOrder = "";
    @Expose
    @SerializedName("key")
    private String key;

    @SerializedName("doc_info")
    @Expose
    private List<FormValue> formValue;

    @SerializedName("input")
    @Expose
    private String input = "";

    /**
     * Marked transient so Java serialization skips the fragment; a copy that is passed on and read
     * back has none until setupFragment runs on it.
     */
    private transient BaseFragment fragment = null;

    /**
     * Leaves input at "", which getInput later reports as "text".
     */
    public Document(String docTitle, String docDesc, String validMsg, String type, String key, List<FormValue> formValue, String isReq) {
        super();
        this.docTitle = docTitle;
        this.docDesc = docDesc;
        this.validMsg = validMsg;
        this.type = type;
        this.key = key;
        this.formValue = formValue;
        this.isReq = isReq;
    }

    public Document(String docTitle, String docDesc, String validMsg, String type, String key, List<FormValue> formValue, String isReq, String input) {
        super();
        this.docTitle = docTitle;
        this.docDesc = docDesc;
        this.validMsg = validMsg;
        this.type = type;
        this.key = key;
        this.formValue = formValue;
        this.isReq = isReq;
        this.input = input;
    }

    public String getDocumentId() {
        return this.documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDocTitle() {
        return this.docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    /**
     * Reports absent, empty or literal "null" descriptions as null, so callers test only for null;
     * e.g. a server value of "NULL" returns null.
     */
    public String getDocDesc() {
        if (docDesc != null && !docDesc.isEmpty() && !docDesc.equalsIgnoreCase("null"))
            return this.docDesc;
        else
            return null;
    }

    public void setDocDesc(String docDesc) {
        this.docDesc = docDesc;
    }

    public String getValidMsg() {
        return this.validMsg;
    }

    public void setValidMsg(String validMsg) {
        this.validMsg = validMsg;
    }

    /**
     * Stores "0" back into the field when missing, so a later getter call or serialization sees
     * "0" instead of null.
     */
    public String getIsReq() {
        if (this.isReq == null)
            isReq = "0";
        return this.isReq;
    }

    public void setIsReq(String isReq) {
        this.isReq = isReq;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns "0" for an absent, empty or "null" crop value but, unlike getIsReq, leaves the field
     * unchanged.
     */
    public String getCrop() {
        if (crop != null && !crop.isEmpty() && !crop.equalsIgnoreCase("null"))
            return this.crop;
        else
            return "0";
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public String getActive() {
        return this.active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<FormValue> getFormValue() {
        return this.formValue;
    }

    public void setFormValue(List<FormValue> formValue) {
        this.formValue = formValue;
    }

    /**
     * Only the first call creates the fragment; later calls return the cached one and ignore
     * isModeEdit. A type of "location", in any letter case, selects the location fragment, and a
     * null or other type gets the generic one.
     */
    public BaseFragment setupFragment(boolean isModeEdit) {
        if (fragment == null) {
            if (type != null) {
                if (type.equalsIgnoreCase("location")) {
                    fragment = DynamicProfileLocationFragment.newInstance(this, isModeEdit);
                } else {
                    fragment = DynamicProfileFragment.newInstance(this, isModeEdit);
                }
            } else
                fragment = DynamicProfileFragment.newInstance(this, isModeEdit);
        }

        return fragment;
    }

    public BaseFragment getFragment() {
        return this.fragment;
    }

    /**
     * Writes "text" back into the field when the input kind is missing, empty or "null", so the
     * default sticks once read.
     */
    public String getInput() {
        if (input == null || input.isEmpty() || input.equalsIgnoreCase("null"))
            this.input = "text";
        return this.input;
    }

    public void setInput(String input) {
        this.input = input;
    }

}
