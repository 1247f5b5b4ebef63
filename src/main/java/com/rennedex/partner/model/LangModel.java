/*
 * Gson reads code, name and is_default from the list. isChecked is transient, so serialization
 * skips it and it starts false on each parsed or deserialized entry.
 */
package com.rennedex.partner.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the all-in-one "Language" list. isChecked marks the row chosen on screen.
 */
public class LangModel implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("is_default")
    private String isDefault;
    private transient boolean isChecked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * is_default stays the string as sent; callers compare it themselves.
     */
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Screen-only selection state, reset to false whenever the entry is rebuilt from JSON.
     */
    public boolean getisChecked() {
        return isChecked;
    }

    public void setisChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
