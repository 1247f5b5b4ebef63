/*
 * Drives the partner profile screens against the stub server. These are the business category
 * chooser, the complete-profile wizard and single document pages opened with one of the
 * controller's Documents: location, licence input, bank fields or ID proof images. Each test signs
 * in, changes seeded partner data under the server lock when it needs to, fills a screen and
 * clicks its update button. It then waits until the activity finishes or a toast shows, and checks
 * the partner record the server stored. later() advances the main looper two seconds so that
 * clicks and delayed UI work are not cut short.
 */
package com.rennedex.partner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennedex.partner.activity.PdfViewerActivity;
import com.rennedex.partner.activity.SlideMainDynamicFlowActivity;
import com.rennedex.partner.completeProfile.activity.BusinessCategoryActivity;
import com.rennedex.partner.completeProfile.activity.CompleteProfileActivity;
import com.rennedex.partner.completeProfile.activity.DynamicProfileActivity;
import com.rennedex.partner.completeProfile.adapter.BusinessCategoryAdapter;
import com.rennedex.partner.completeProfile.model.Document;
import com.rennedex.partner.utils.Localizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A fixed screen size gives the pages a real layout; the extra page test checks its fields have a
 * nonzero width.
 */
@Config(qualifiers = "w360dp-h720dp")
public class ProfileTest extends AppTestBase {

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Lists the category_id of each saved category, in the order the server stored them.
     */
    private static List<String> ids(JsonElement cats) {
        List<String> l = new ArrayList<>();
        for (JsonElement c : cats.getAsJsonArray()) l.add(c.getAsJsonObject().get("category_id").getAsString());
        return l;
    }

    @Test
    public void categoriesForACitySavedAndReadBack() throws Exception {
        signIn();
        BusinessCategoryActivity a = Robolectric.buildActivity(BusinessCategoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvCategories);
        // City position 0 has two categories.
        idleUntil("Pune's categories", () -> rv.getAdapter().getItemCount() == 2);
        Spinner city = a.findViewById(R.id.spCity);
        assertEquals(0, city.getSelectedItemPosition());
        city.setSelection(1); // Robolectric's spinner tells the listener at once and again at layout: two requests
        // The card is clicked through a laid-out child, so the test waits for the single Mumbai
        // category to be laid out with no pending updates and the loader closed.
        idleUntil("Mumbai's categories, the loader gone", () -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1
                && !rv.hasPendingAdapterUpdates() && !ShadowDialog.getLatestDialog().isShowing());
        // Clicking the card expands it, and later() lets the inner list lay out before its first
        // child is clicked.
        rv.getChildAt(0).findViewById(R.id.cardView).performClick();
        later();
        RecyclerView inner = rv.getChildAt(0).findViewById(R.id.innerRecyclerView);
        inner.getChildAt(0).performClick();
        a.findViewById(R.id.btnUpdate).performClick();
        idleUntil("the save", a::isFinishing);
        // Only child category 31 is saved, together with city id 2, the city chosen at spinner
        // position 1.
        assertEquals(List.of("31"), ids(server.partner("1").get("PartnerCategory")));
        assertEquals("2", server.partner("1").get("city_id").getAsString());

        // A second screen reads the saved city and selection back from the server.
        BusinessCategoryActivity b = Robolectric.buildActivity(BusinessCategoryActivity.class).setup().get();
        RecyclerView rv2 = b.findViewById(R.id.rvCategories);
        idleUntil("the saved city's categories", () -> rv2.getAdapter().getItemCount() == 1);
        assertEquals(1, ((Spinner) b.findViewById(R.id.spCity)).getSelectedItemPosition());
        assertEquals(List.of("31"), ((BusinessCategoryAdapter) rv2.getAdapter()).getSelectedChildCategoryIDsList());
    }

    @Test
    public void categoriesWithoutSortOrderKeepTheServersOrder() throws Exception {
        synchronized (server) {
            // Removing every cat_sort_order leaves nothing to sort by.
            for (JsonElement c : server.state().getAsJsonArray("categories")) c.getAsJsonObject().remove("cat_sort_order");
        }
        signIn();
        BusinessCategoryActivity a = Robolectric.buildActivity(BusinessCategoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvCategories);
        idleUntil("Pune's categories laid out", () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2 && !rv.hasPendingAdapterUpdates());
        // Home Repair stays first, as the server sent it.
        assertEquals("Home Repair", ((TextView) rv.getChildAt(0).findViewById(R.id.categoryTitle)).getText().toString());
        assertEquals("Cleaning", ((TextView) rv.getChildAt(1).findViewById(R.id.categoryTitle)).getText().toString());
    }

    /**
     * Grants the location permissions and enables GPS but sets no fix; tests that need a fix set
     * one themselves.
     */
    private void locationOn() {
        shadowOf(controller()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((LocationManager) controller().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Adds one id_proof asset, with id 900, to the first partner so that the ID proof page starts
     * with an upload.
     */
    private void seedIdProof(String path, String fileType) {
        JsonObject asset = new JsonObject();
        asset.addProperty("partner_asset_id", "900");
        asset.addProperty("img_type", "id_proof");
        asset.addProperty("img_path", path);
        asset.addProperty("file_type", fileType);
        synchronized (server) {
            server.state().getAsJsonArray("partners").get(0).getAsJsonObject().getAsJsonArray("PartnerAsset").add(asset);
        }
    }

    /**
     * The wizard page tagged "f" plus the position, or null until that page's fragment has a view
     * and is resumed.
     */
    private static View page(CompleteProfileActivity a, int position) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + position);
        return f == null || f.getView() == null || !f.isResumed() ? null : f.getView();
    }

    @Test
    public void wizardWalksItsPagesToTheCongratulations() throws Exception {
        // The seeded image satisfies the ID proof page, which refuses to save without an upload.
        seedIdProof("placeholder.png", "image");
        signIn();
        locationOn();
        // With isFromRegister, the category save goes on to CompleteProfileActivity.
        BusinessCategoryActivity cat = Robolectric.buildActivity(BusinessCategoryActivity.class,
                new Intent().putExtra("isFromRegister", true)).setup().get();
        RecyclerView rv = cat.findViewById(R.id.rvCategories);
        idleUntil("the categories", () -> rv.getAdapter().getItemCount() == 2);
        cat.findViewById(R.id.btnUpdate).performClick();
        Intent[] next = new Intent[1];
        // A one-slot array holds the intent because a lambda can capture only effectively final
        // locals.
        idleUntil("the wizard", () -> (next[0] = shadowOf(cat).getNextStartedActivity()) != null);
        assertEquals(CompleteProfileActivity.class.getName(), next[0].getComponent().getClassName());

        CompleteProfileActivity a = Robolectric.buildActivity(CompleteProfileActivity.class, next[0]).setup().get();
        idleUntil("the location page", () -> page(a, 0) != null);
        // later() lets the location page settle before its update is clicked.
        later();
        page(a, 0).findViewById(R.id.btnUpdate).performClick();
        idleUntil("the licence page", () -> page(a, 1) != null);
        ((EditText) ((ViewGroup) page(a, 1).findViewById(R.id.layoutDoc)).getChildAt(0)).setText("DL-42");
        page(a, 1).findViewById(R.id.btnUpdate).performClick();
        idleUntil("the bank page", () -> page(a, 2) != null);
        // The bank page is accepted with its seeded values.
        page(a, 2).findViewById(R.id.btnUpdate).performClick();
        idleUntil("the ID proof page", () -> page(a, 3) != null);
        // The last document page labels its button Complete.
        assertEquals("Complete", ((TextView) page(a, 3).findViewById(R.id.btnUpdate)).getText().toString());
        page(a, 3).findViewById(R.id.btnUpdate).performClick();
        idleUntil("the congratulations page", () -> page(a, 4) != null);
        assertNotNull(page(a, 4).findViewById(R.id.descriptions));
        page(a, 4).findViewById(R.id.btnUpdate).performClick();
        assertEquals(SlideMainDynamicFlowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        JsonObject p = server.partner("1");
        assertEquals("DL-42", p.get("p_license_id").getAsString());
        // p_miles 10 and latitude 18.5204 come from the location page submitted unchanged, and the
        // account number from the bank page.
        assertEquals("10", p.get("p_miles").getAsString());
        assertEquals("18.5204", p.get("p_ser_lat").getAsString());
        assertTrue(p.get("p_bank_info").getAsString().contains("\"account_number\":\"1234567890\""));
    }

    /**
     * Opens one document page with the controller's Document at that index and returns the
     * controller, so callers can call get() or rebuild the page.
     */
    private ActivityController<DynamicProfileActivity> page(int document) {
        return Robolectric.buildActivity(DynamicProfileActivity.class,
                new Intent().putExtra("document", controller().getDocuments().get(document))).setup();
    }

    @Test
    public void inputPageSavedAndRequiredEmptyFieldRefused() throws Exception {
        signIn();
        DynamicProfileActivity a = page(1).get();
        EditText id = (EditText) ((ViewGroup) a.findViewById(R.id.layoutDoc)).getChildAt(0);
        // Document 1 is a required text input that starts empty, so the first update is refused
        // with its own message.
        assertEquals("", id.getText().toString());
        a.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Please enter your ID number", ShadowToast.getTextOfLatestToast());
        later();
        id.setText("DL-42");
        a.findViewById(R.id.btnUpdate).performClick();
        idleUntil("the save", a::isFinishing);
        assertEquals("DL-42", server.partner("1").get("p_license_id").getAsString());
        // A newly opened page reads the saved value back.
        assertEquals("DL-42", ((EditText) ((ViewGroup) page(1).get().findViewById(R.id.layoutDoc)).getChildAt(0)).getText().toString());
    }

    @Test
    public void optionalInputAndExtraPagesSaved() throws Exception {
        signIn();
        Document input = controller().getDocuments().get(1);
        // setIsReq("0") makes the input optional, and a typed value is still saved.
        input.setIsReq("0");
        DynamicProfileActivity a = Robolectric.buildActivity(DynamicProfileActivity.class, new Intent().putExtra("document", input)).setup().get();
        ((EditText) ((ViewGroup) a.findViewById(R.id.layoutDoc)).getChildAt(0)).setText("DL-7");
        a.findViewById(R.id.btnUpdate).performClick();
        idleUntil("the save", a::isFinishing);
        assertEquals("DL-7", server.partner("1").get("p_license_id").getAsString());

        Document extra = controller().getDocuments().get(2);
        extra.setIsReq("0");
        DynamicProfileActivity b = Robolectric.buildActivity(DynamicProfileActivity.class, new Intent().putExtra("document", extra)).setup().get();
        ((EditText) ((ViewGroup) b.findViewById(R.id.layoutDynamic)).getChildAt(5)).setText("555");
        b.findViewById(R.id.btnUpdate).performClick();
        idleUntil("the save", b::isFinishing);
        assertTrue(server.partner("1").get("p_bank_info").getAsString().contains("\"account_number\":\"555\""));
    }

    @Test
    public void refusedSaveShowsTheServerMessageOnce() throws Exception {
        signIn();
        synchronized (server) {
            // Without partner_id, the server refuses the save with the message Not a partner.
            server.state().getAsJsonArray("partners").get(0).getAsJsonObject().remove("partner_id");
        }
        DynamicProfileActivity a = page(1).get();
        ((EditText) ((ViewGroup) a.findViewById(R.id.layoutDoc)).getChildAt(0)).setText("DL-42");
        // Counting toasts before the click shows that exactly one toast appears, even after two
        // more seconds.
        int before = ShadowToast.shownToastCount();
        a.findViewById(R.id.btnUpdate).performClick();
        idleUntil("the refusal", () -> ShadowToast.showedToast("Not a partner"));
        later();
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
    }

    @Test
    public void extraPageRefusesAnEmptyRequiredField() throws Exception {
        signIn();
        DynamicProfileActivity a = page(2).get();
        ViewGroup fields = a.findViewById(R.id.layoutDynamic);
        for (int i = 0; i < fields.getChildCount(); i++) {
            // Each EditText must have been given a width, which depends on the fixed screen size.
            if (fields.getChildAt(i) instanceof EditText) assertTrue(fields.getChildAt(i).getWidth() > 0);
        }
        assertEquals("1234567890", ((EditText) fields.getChildAt(5)).getText().toString());
        ((EditText) fields.getChildAt(5)).setText("");
        a.findViewById(R.id.btnUpdate).performClick();
        later();
        assertEquals("Please enter the account number", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void imageUploadedAndRemoved() throws Exception {
        signIn();
        DynamicProfileActivity a = page(3).get();
        ViewGroup doc = a.findViewById(R.id.layoutDoc);
        // Document 3 requires an image, so an update with none gives the upload toast.
        a.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Please upload your ID proof", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) doc.getChildAt(0)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The chooser's second item started a picker for a result, which is answered with the URI
        // of this 40×20 PNG.
        File png = File.createTempFile("idproof", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The grid has one tile more than the assets: 1 with no asset and 2 after one upload.
        idleUntil("the uploaded image in the grid", () -> ((RecyclerView) doc.getChildAt(0)).getAdapter().getItemCount() == 2);
        JsonArray assets = server.partner("1").getAsJsonArray("PartnerAsset");
        assertEquals("id_proof", assets.get(0).getAsJsonObject().get("img_type").getAsString());

        RecyclerView grid = (RecyclerView) doc.getChildAt(0);
        idleUntil("the grid laid out", () -> grid.getChildCount() == 2);
        // Removing the first tile, the asset, and confirming leaves only the extra tile and no
        // assets on the server.
        grid.getChildAt(0).findViewById(R.id.ivRemoveAsset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the image removed", () -> ((RecyclerView) doc.getChildAt(0)).getAdapter().getItemCount() == 1);
        assertEquals(0, server.partner("1").getAsJsonArray("PartnerAsset").size());
    }

    @Test
    public void pdfDocumentOpensInThePdfViewer() throws Exception {
        // A seeded asset with file_type pdf.
        seedIdProof("id.pdf", "pdf");
        signIn();
        DynamicProfileActivity a = page(3).get();
        RecyclerView grid = (RecyclerView) ((ViewGroup) a.findViewById(R.id.layoutDoc)).getChildAt(0);
        idleUntil("the grid laid out", () -> grid.getChildCount() == 2);
        // Tapping a pdf asset's tile starts PdfViewerActivity.
        grid.getChildAt(0).performClick();
        assertEquals(PdfViewerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressPickedFromAutocompleteSavedWithItsRadius() throws Exception {
        signIn();
        locationOn();
        DynamicProfileActivity a = page(0).get();
        EditText search = a.findViewById(R.id.tv_search_pickup);
        later();
        // After later(), the search field is prefilled with the partner's saved address.
        assertEquals("12 Market Road, Pune", search.getText().toString());
        // Typing Market brings two suggestions.
        search.setText("Market");
        RecyclerView suggestions = a.findViewById(R.id.recyclerView_search_loc);
        idleUntil("the suggestions", () -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 2);
        // The map is taken from the page fragment's child map fragment so its camera target can be
        // checked.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The second suggestion is Market Yard, and the camera moves to latitude 18.49.
        suggestions.getChildAt(1).findViewById(R.id.layout_search1).performClick();
        idleUntil("the camera at the place", () -> map[0] != null && Math.abs(map[0].getCameraPosition().target.latitude - 18.49) < 1e-6);
        later();
        ((Spinner) a.findViewById(R.id.radius)).setSelection(5);
        // With spinner position 5 chosen, the save stores p_miles 15 together with the picked
        // place's address and latitude.
        a.findViewById(R.id.btnUpdate).performClick();
        idleUntil("the save", a::isFinishing);
        JsonObject p = server.partner("1");
        assertEquals("Market Yard, Pune, India", p.get("p_address").getAsString());
        assertEquals("15", p.get("p_miles").getAsString());
        assertEquals(18.49, Double.parseDouble(p.get("p_ser_lat").getAsString()), 1e-6);
    }

    @Test
    public void addressThatCannotBeResolvedIsNotSaved() throws Exception {
        synchronized (server) {
            // A blank saved address and an empty places list leave the device fix as the only
            // source of an address.
            server.state().getAsJsonArray("partners").get(0).getAsJsonObject().addProperty("p_address", "");
            server.state().add("places", new JsonArray());
        }
        signIn();
        locationOn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        DynamicProfileActivity a = page(0).get();
        // The fix is set after the page is built, and the camera then moves to it.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        later();
        idleUntil("the camera at the device location", () -> map[0] != null && Math.abs(map[0].getCameraPosition().target.latitude - 18.5204) < 1e-6);
        // Without a resolved address, update is refused with the unable-to-fetch-location toast
        // and the page stays open.
        a.findViewById(R.id.btnUpdate).performClick();
        assertEquals(Localizer.getLocalizerString("k_5_s29_unble_ftch_loc"), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
