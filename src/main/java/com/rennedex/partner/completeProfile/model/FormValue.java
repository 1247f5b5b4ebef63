package com.rennedex.partner.completeProfile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rennedex.partner.utils.Utils;

import java.io.Serializable;

/**
 * One field of an "extra" document (doc_info): an EditText or a Date, stored under key inside the
 * document's JSON object.
 */
public class FormValue implements Serializable {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("placeholder")
    @Expose
    private String placeholder;
    @SerializedName("input")
    @Expose
    private String input = "";
    @SerializedName("server_value")
    @Expose
    private String serverValue;

    public FormValue(String type, String key, String title, String placeholder, String input, String serverValue) {
        this.type = type;
        this.key = key;
        this.title = title;
        this.placeholder = placeholder;
        this.input = input;
        this.serverValue = serverValue;
    }

    public String getType() {
        return this.type;
    }

    public String getKey() {
        return this.key;
    }

    public String getTitle() {
        return this.title;
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public String getInput() {
        // Same fallback as Document.getInput: a missing input type is plain text.
        if (Utils.isNullOrEmpty(input))
            this.input = "text";
        return this.input;
    }

    public String getServerValue() {
        return this.serverValue;
    }
}
