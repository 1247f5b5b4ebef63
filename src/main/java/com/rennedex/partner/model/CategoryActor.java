/*
 * Models one service category as Gson reads it from JSON, with every price, fare, flag and count
 * kept as text. Children nest recursively under the "Child" key, so a whole category tree parses
 * in one call. parseCategoryActors unwraps the array under a "response" key and hands each element
 * to parseCategoryActor, dropping any that fail. getComparator orders categories by their sort
 * order read as an integer. The icon and banner getters turn relative paths into absolute URLs on
 * a fixed host. Two transient flags hold selection and expansion state that neither Gson nor Java
 * serialization carries.
 */
package com.rennedex.partner.model;

import android.util.Log;

import com.rennedex.partner.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryActor implements Serializable {


    /**
     * Read through getD_can_free_min, which turns a missing value into "0".
     */
    @SerializedName("d_can_free_min")
    @Expose
    private String d_can_free_min;
    @SerializedName("cat_created")
    @Expose
    private String catCreated;
    @SerializedName("cat_modified")
    @Expose
    private String catModified;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("cat_name")
    @Expose
    private String catName;
    @SerializedName("cat_desc")
    @Expose
    private String catDesc;
    /**
     * Like every fare and charge field here, this holds the server's text as is. Callers must
     * parse it to a number themselves and handle text that does not parse.
     */
    @SerializedName("cat_base_price")
    @Expose
    private String catBasePrice;
    @SerializedName("dlv_cat_base_price")
    @Expose
    private String dlvCatBasePrice;
    @SerializedName("cat_base_includes")
    @Expose
    private String catBaseIncludes;
    @SerializedName("cat_fare_per_km")
    @Expose
    private String catFarePerKm;
    @SerializedName("dlv_cat_fare_per_km")
    @Expose
    private String dlvCatFarePerKm;
    @SerializedName("cat_fare_per_min")
    @Expose
    private String catFarePerMin;
    @SerializedName("dlv_cat_fare_per_min")
    @Expose
    private String dlvCatFarePerMin;
    @SerializedName("cat_fare_per_hrs")
    @Expose
    private String catFarePerHrs;
    @SerializedName("dlv_cat_fare_per_hrs")
    @Expose
    private String dlvCatFarePerHrs;
    @SerializedName("cat_commission")
    @Expose
    private String catCommission;
    @SerializedName("cat_night_charges")
    @Expose
    private String catNightCharges;
    @SerializedName("cat_oneway_charges")
    @Expose
    private String catOnewayCharges;
    @SerializedName("cat_status")
    @Expose
    private String catStatus;
    @SerializedName("cat_sort_order")
    @Expose
    private String catSortOrder;
    @SerializedName("cat_show_fare")
    @Expose
    private String catShowFare;
    @SerializedName("cat_show_paymode")
    @Expose
    private String catShowPaymode;
    @SerializedName("cat_max_size")
    @Expose
    private String catMaxSize;
    @SerializedName("cat_is_fixed_price")
    @Expose
    private String catIsFixedPrice;
    @SerializedName("cat_airport_instructions")
    @Expose
    private String catAirportInstructions;
    @SerializedName("cat_special_instructions")
    @Expose
    private String catSpecialInstructions;
    @SerializedName("cat_icon")
    @Expose
    private String catIcon;
    @SerializedName("cat_icon_path")
    @Expose
    private String catIconPath;
    @SerializedName("cat_banner")
    @Expose
    private String catBanner;
    @SerializedName("cat_prime_time_percentage")
    @Expose
    private String catPrimeTimePercentage;
    @SerializedName("cat_ref_credit")
    @Expose
    private String catRefCredit;
    @SerializedName("cat_share_disc_json")
    @Expose
    private String catShareDiscJson;
    @SerializedName("cat_special_fare_json")
    @Expose
    private String catSpecialFareJson;
    @SerializedName("cat_sub_cats")
    @Expose
    private String catSubCats;
    @SerializedName("cat_sub_cost")
    @Expose
    private String catSubCost;
    @SerializedName("is_delete")
    @Expose
    private String isDelete;
    @SerializedName("is_visible")
    @Expose
    private String isVisible;
    @SerializedName("is_share")
    @Expose
    private String isShare;
    @SerializedName("is_d_set_cost")
    @Expose
    private String isDSetCost;
    /**
     * The JSON key is capitalised "Child", unlike the other keys. Because the element type is this
     * class, Gson parses nested children to any depth. The field stays null when the key is
     * absent, which is why getChild creates a list on demand.
     */
    @SerializedName("Child")
    @Expose
    private List<CategoryActor> child = null;
    @SerializedName("cat_wait_per_min")
    @Expose
    private String catWaitPerMin;
    @SerializedName("cat_wait_free_min")
    @Expose
    private String catWaitFreeMin;
    @SerializedName("cat_special_fare")
    @Expose
    private String catSpecialFare;
    @SerializedName("cat_surge")
    @Expose
    private String catSurge;
    @SerializedName("cat_map_icon")
    @Expose
    private String catMapIcon;
    @SerializedName("cat_map_icon_path")
    @Expose
    private String catMapIconPath;
    @SerializedName("cat_job_type")
    @Expose
    private String catJobType;
    @SerializedName("cat_form")
    @Expose
    private String catForm;

    /**
     * Transient, so Gson neither reads nor writes it, and Java deserialization leaves it false.
     * Selection made in the UI therefore does not survive a parse or a serialization round trip.
     */
    private transient boolean selected = false;

    private transient boolean isExpanded = false;

    @SerializedName("r_can_free_min")
    @Expose
    private String r_can_free_min;

    public CategoryActor()
    {

    }

    /**
     * Null becomes an empty string, so getCategoryId().equals(...) never throws. getCategory_id
     * returns the raw field and can still return null.
     */
    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Same empty-string rule as getCategoryId; getParent_id returns the raw, possibly null value.
     */
    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatDesc() {
        return catDesc;
    }

    public void setCatDesc(String catDesc) {
        this.catDesc = catDesc;
    }
    public String getCatSubCats() {
        return catSubCats;
    }

    public void setCatSubCats(String catSubCats) {
        this.catSubCats = catSubCats;
    }

    public String getCatBasePrice() {
        return catBasePrice;
    }

    public void setCatBasePrice(String catBasePrice) {
        this.catBasePrice = catBasePrice;
    }

    public String getDlvCatBasePrice() {
        return dlvCatBasePrice;
    }

    public void setDlvCatBasePrice(String dlvCatBasePrice) {
        this.dlvCatBasePrice = dlvCatBasePrice;
    }

    public String getCatBaseIncludes() {
        return catBaseIncludes;
    }

    public void setCatBaseIncludes(String catBaseIncludes) {
        this.catBaseIncludes = catBaseIncludes;
    }

    public String getCatFarePerKm() {
        return catFarePerKm;
    }

    public void setCatFarePerKm(String catFarePerKm) {
        this.catFarePerKm = catFarePerKm;
    }

    public String getDlvCatFarePerKm() {
        return dlvCatFarePerKm;
    }

    public void setDlvCatFarePerKm(String dlvCatFarePerKm) {
        this.dlvCatFarePerKm = dlvCatFarePerKm;
    }

    public String getCatFarePerMin() {
        return catFarePerMin;
    }

    public void setCatFarePerMin(String catFarePerMin) {
        this.catFarePerMin = catFarePerMin;
    }

    public String getDlvCatFarePerMin() {
        return dlvCatFarePerMin;
    }

    public void setDlvCatFarePerMin(String dlvCatFarePerMin) {
        this.dlvCatFarePerMin = dlvCatFarePerMin;
    }

    public String getCatFarePerHrs() {
        return catFarePerHrs;
    }

    public void setCatFarePerHrs(String catFarePerHrs) {
        this.catFarePerHrs = catFarePerHrs;
    }

    public String getDlvCatFarePerHrs() {
        return dlvCatFarePerHrs;
    }

    public void setDlvCatFarePerHrs(String dlvCatFarePerHrs) {
        this.dlvCatFarePerHrs = dlvCatFarePerHrs;
    }

    public String getCatNightCharges() {
        return catNightCharges;
    }

    public void setCatNightCharges(String catNightCharges) {
        this.catNightCharges = catNightCharges;
    }

    public String getCatOnewayCharges() {
        return catOnewayCharges;
    }

    public void setCatOnewayCharges(String catOnewayCharges) {
        this.catOnewayCharges = catOnewayCharges;
    }

    public String getCatMaxSize() {
        return catMaxSize;
    }

    public void setCatMaxSize(String catMaxSize) {
        this.catMaxSize = catMaxSize;
    }

    public String getCatIsFixedPrice() {
        return catIsFixedPrice;
    }

    public void setCatIsFixedPrice(String catIsFixedPrice) {
        this.catIsFixedPrice = catIsFixedPrice;
    }

    public String getCatPrimeTimePercentage() {
        return catPrimeTimePercentage;
    }

    public void setCatPrimeTimePercentage(String catPrimeTimePercentage) {
        this.catPrimeTimePercentage = catPrimeTimePercentage;
    }

    /**
     * Returns null when Utils.isNullOrEmpty reports the value missing. A value starting with
     * "http" (which covers "https") is already absolute and is returned unchanged. Any other value
     * is appended to the fixed host prefix, so "uploads/car.png" becomes the host followed by
     * "uploads/car.png".
     */
    public String getCatIcon() {
        if(Utils.isNullOrEmpty(catIcon)) {
            return null;
        }else {
            if(catIcon.startsWith("http")){
                return catIcon;
            }
            return "https://apps.partner-host.example/" + catIcon;
        }
    }

    public void setCatIcon(String catIcon) {
        this.catIcon = catIcon;
    }

    /**
     * Applies the same null, absolute and relative rule as getCatIcon to the banner path.
     */
    public String getCatBanner() {
        if(Utils.isNullOrEmpty(catBanner)) {
            return null;
        }else {
            if(catBanner.startsWith("http")){
                return catBanner;
            }
            return "https://apps.partner-host.example/" + catBanner;
        }
    }



    /**
     * Unlike getCatIcon, this returns the raw value with no host prefix and no null handling.
     */
    public String getCatMapIcon() {
        return catMapIcon;
    }

    public void setCatMapIcon(String catMapIcon) {
        this.catMapIcon = catMapIcon;
    }

    /**
     * Same rule as getCatIcon. getCat_icon_path returns the same field without the prefix, so the
     * two can differ for a relative path.
     */
    public String getCatIconPath() {
        if(Utils.isNullOrEmpty(catIconPath)) {
            return null;
        }else {
            if(catIconPath.startsWith("http")){
                return catIconPath;
            }
            return "https://apps.partner-host.example/" + catIconPath;
        }
    }

    public void setCatIconPath(String catIconPath) {
        this.catIconPath = catIconPath;
    }

    /**
     * Raw value, not turned into a full URL.
     */
    public String getCatMapIconPath() {
        return catMapIconPath;
    }

    public void setCatMapIconPath(String catMapIconPath) {
        this.catMapIconPath = catMapIconPath;
    }

    public String getCatSpecialFare() {
        return catSpecialFare;
    }

    public void setCatSpecialFare(String catSpecialFare) {
        this.catSpecialFare = catSpecialFare;
    }

    public String getCatSpecialFareJson() {
        return catSpecialFareJson;
    }

    public void setCatSpecialFareJson(String catSpecialFareJson) {
        this.catSpecialFareJson = catSpecialFareJson;
    }

    public String getCatSubCost() {
        return catSubCost;
    }

    public void setCatSubCost(String catSubCost) {
        this.catSubCost = catSubCost;
    }

    public String getCatRefCredit() {
        return catRefCredit;
    }

    public void setCatRefCredit(String catRefCredit) {
        this.catRefCredit = catRefCredit;
    }

    public String getCatWaitPerMin() {
        return catWaitPerMin;
    }

    public void setCatWaitPerMin(String catWaitPerMin) {
        this.catWaitPerMin = catWaitPerMin;
    }

    public String getCatWaitFreeMin() {
        return catWaitFreeMin;
    }

    public void setCatWaitFreeMin(String catWaitFreeMin) {
        this.catWaitFreeMin = catWaitFreeMin;
    }

    public String getCatSurge() {
        return catSurge;
    }

    public void setCatSurge(String catSurge) {
        this.catSurge = catSurge;
    }

    public String getCatStatus() {
        return catStatus;
    }

    public void setCatStatus(String catStatus) {
        this.catStatus = catStatus;
    }

    public String getCatSortOrder() {
        return catSortOrder;
    }

    public void setCatSortOrder(String catSortOrder) {
        this.catSortOrder = catSortOrder;
    }

    public String getCatShowFare() {
        return catShowFare;
    }

    public void setCatShowFare(String catShowFare) {
        this.catShowFare = catShowFare;
    }

    public String getCatShowPaymode() {
        return catShowPaymode;
    }

    public void setCatShowPaymode(String catShowPaymode) {
        this.catShowPaymode = catShowPaymode;
    }

    public String getCatCommission() {
        return catCommission;
    }

    public void setCatCommission(String catCommission) {
        this.catCommission = catCommission;
    }

    public String getCatAirportInstructions() {
        return catAirportInstructions;
    }

    public void setCatAirportInstructions(String catAirportInstructions) {
        this.catAirportInstructions = catAirportInstructions;
    }

    public String getCatSpecialInstructions() {
        return catSpecialInstructions;
    }

    public void setCatSpecialInstructions(String catSpecialInstructions) {
        this.catSpecialInstructions = catSpecialInstructions;
    }

    public String getCatShareDiscJson() {
        return catShareDiscJson;
    }

    public void setCatShareDiscJson(String catShareDiscJson) {
        this.catShareDiscJson = catShareDiscJson;
    }

    public String getCatJobType() {
        return catJobType;
    }

    public void setCatJobType(String catJobType) {
        this.catJobType = catJobType;
    }

    public String getCatForm() {
        return catForm;
    }

    public void setCatForm(String catForm) {
        this.catForm = catForm;
    }

    public String getIsDSetCost() {
        return isDSetCost;
    }

    public void setIsDSetCost(String isDSetCost) {
        this.isDSetCost = isDSetCost;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getCatCreated() {
        return catCreated;
    }

    public void setCatCreated(String catCreated) {
        this.catCreated = catCreated;
    }

    public String getCatModified() {
        return catModified;
    }

    public void setCatModified(String catModified) {
        this.catModified = catModified;
    }

    /**
     * Creates an empty list on first call and stores it in the field. The result is never null,
     * and items added to it stay on this object.
     */
    public List<CategoryActor> getChild() {
        if (child == null){
            child = new ArrayList<>();
        }
        return child;
    }

    public void setChild(List<CategoryActor> child) {
        this.child = child;
    }


    /**
     * Round-trips the object through its string form into Gson. Any failure, including a null
     * argument or JSON that does not match the field types, is logged and turns into a null
     * return.
     */
    public static CategoryActor parseCategoryActor(JSONObject jsonObject){
        try {
            return new Gson().fromJson(jsonObject.toString(), CategoryActor.class);
        }catch (Exception e){
            Log.e("CategoryActor", "parseCategoryActor: "+e.getMessage(), e);

        }
        return null;
    }

    /**
     * Expects an envelope object whose "response" key holds an array. A missing key, a JSON null,
     * a non-array value or text that is not a JSON object all give an empty list rather than an
     * exception.
     */
    public static ArrayList<CategoryActor> parseCategoryActors(String response){
        ArrayList<CategoryActor> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The isNull check rejects a JSON null before the instanceof test, so a null response
            // is treated like a missing one.
            if (jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject.get("response") instanceof JSONArray){
                JSONArray jsonArray = jsonObject.getJSONArray("response");
                for (int i = 0; i < jsonArray.length(); i ++){
                    // An element that fails to parse returns null and is skipped below. If
                    // getJSONObject throws because an element is not an object, the loop stops,
                    // and only the items collected before it are returned.
                    CategoryActor item = parseCategoryActor(jsonArray.getJSONObject(i));
                    if (item != null){
                        items.add(item);
                    }
                }
            }
        }catch (Exception e){
            Log.e("CategoryActor", "parseCategoryActor: "+e.getMessage(), e);
        }
        return items;
    }

    /**
     * When both sort orders parse, they compare numerically in ascending order. For example, "2"
     * against "10" compares 2 with 10, so "2" comes first, whereas a plain string comparison would
     * put "10" first.
     */
    public static Comparator<CategoryActor> getComparator() {
        return (o1, o2) -> {
            try {
                return Integer.valueOf(Integer.parseInt(o1.getCatSortOrder())).compareTo (Integer.parseInt(o2.getCatSortOrder()));
            }catch (Exception e){
                // A null or non-integer sort order sorts after every integer one, and two of them
                // compare equal, so their order is kept.
                return Boolean.compare(hasSortOrder(o2), hasSortOrder(o1));
            }
        };
    }

    /**
     * True only when Integer.parseInt accepts the text. For example, "5" gives true, while null,
     * "", " 5" and "5.0" give false.
     */
    private static boolean hasSortOrder(CategoryActor categoryActor) {
        try {
            Integer.parseInt(categoryActor.getCatSortOrder());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Returns the same field as getCatName.
     */
    public String getCat_name()
    {
        return catName;
    }

    /**
     * Unlike getCategoryId, this can return null.
     */
    public String getCategory_id()
    {
        return categoryId;
    }

    public String getParent_id()
    {
        return parentId;
    }

    /**
     * Writes the same field as setParentId.
     */
    public void setParent_id(String parent_id)
    {
        this.parentId = parent_id  ;
    }

    public String getCat_icon_path()
    {
        return catIconPath;
    }

    /**
     * Reads the transient selection flag, false until setSelected is called on this instance.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Falls back to "0" for null, an empty string or the text "null" in any case. For example,
     * "NULL" gives "0" and "5" gives "5". Other text that is not numeric, such as "abc", is
     * returned unchanged.
     */
    public String getR_can_free_min()
    {
        if(r_can_free_min != null && !r_can_free_min.isEmpty() && !r_can_free_min.equalsIgnoreCase("null")
        )
            return r_can_free_min;
        else
            return  "0";
    }

    /**
     * Same fallback to "0" as getR_can_free_min, applied to d_can_free_min.
     */
    public String getD_can_free_min() {
        if(d_can_free_min != null && !d_can_free_min.isEmpty() && !d_can_free_min.equalsIgnoreCase("null")
        )
            return d_can_free_min;
        else
            return  "0";
    }

}
