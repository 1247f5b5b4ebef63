package com.rennedex.partner.apiservices;

import com.google.gson.annotations.SerializedName;
import com.rennedex.partner.model.CategoryActor;

import java.util.ArrayList;
import java.util.List;

public class CategoryRequest {
    @SerializedName("response")
    private List<CategoryActor> allCategory;

    public List<CategoryActor> getAllCategory() {
        if (allCategory == null) {
            allCategory = new ArrayList<>();
        }
        return allCategory;
    }
}
