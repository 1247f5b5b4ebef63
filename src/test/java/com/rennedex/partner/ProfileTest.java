package com.rennedex.partner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.rennedex.partner.completeProfile.activity.BusinessCategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class ProfileTest extends AppTestBase {

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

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
        idleUntil("Pune's categories", () -> rv.getAdapter().getItemCount() == 2);
        Spinner city = a.findViewById(R.id.spCity);
        assertEquals(0, city.getSelectedItemPosition());
        city.setSelection(1);
        idleUntil("Mumbai's categories", () -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.cardView).performClick();
        later();
        RecyclerView inner = rv.getChildAt(0).findViewById(R.id.innerRecyclerView);
        inner.getChildAt(0).performClick();
        a.findViewById(R.id.btnUpdate).performClick();
        idleUntil("the save", a::isFinishing);
        assertEquals(List.of("31"), ids(server.partner("1").get("PartnerCategory")));
        assertEquals("2", server.partner("1").get("city_id").getAsString());

        BusinessCategoryActivity b = Robolectric.buildActivity(BusinessCategoryActivity.class).setup().get();
        RecyclerView rv2 = b.findViewById(R.id.rvCategories);
        idleUntil("the saved city's categories", () -> rv2.getAdapter().getItemCount() == 1);
        assertEquals(1, ((Spinner) b.findViewById(R.id.spCity)).getSelectedItemPosition());
    }
}
