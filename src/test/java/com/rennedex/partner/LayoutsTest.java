/*
 * Inflates every layout resource with a themed AppCompatActivity's inflater and fails with one
 * line per layout that threw. Each R.layout field name is split on underscores and camel-cased
 * into a data binding class name, so fare_summary becomes
 * com.rennedex.partner.databinding.FareSummaryBinding, whose static inflate(LayoutInflater) is
 * called. A layout with no binding class is inflated directly, provided the app package holds it.
 */
package com.rennedex.partner;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that inflation can resolve AppTheme attributes.
        controller.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = controller.setup().get().getLayoutInflater();
        // Failures are collected rather than thrown, so one run names every broken layout.
        List<String> failures = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder("com.rennedex.partner.databinding.");
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                Class<?> binding;
                try {
                    binding = Class.forName(name + "Binding");
                } catch (ClassNotFoundException noBinding) {
                    // a layout the code inflates directly, when it is packaged
                    if (inflater.getContext().getResources().getIdentifier(field.getName(), "layout", "com.rennedex.partner") != 0)
                        inflater.inflate(field.getInt(null), null, false);
                    continue;
                }
                // Invoked by reflection because the binding class is found by name.
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (Throwable e) {
                // The reflective call wraps the inflation error, so its cause is reported when
                // there is one.
                failures.add(field.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
