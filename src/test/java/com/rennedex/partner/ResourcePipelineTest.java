/*
 * Runs under Robolectric with a bare Application, inflating one dialog layout through its view
 * binding and checking the resource name, each bound view and the app name string against the ids
 * in R.
 */
package com.rennedex.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.rennedex.partner.databinding.DialogConfirmInternetBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packaged resources carry the given R ids: a layout inflates by its given id and its views are found by theirs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {
    @Test
    public void givenLayoutInflatesWithGivenIds() {
        // Inflation uses this themed context, so the layout resolves its theme attributes from
        // AppTheme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertEquals("com.rennedex.partner:layout/dialog_confirm_internet", context.getResources().getResourceName(R.layout.dialog_confirm_internet));
        DialogConfirmInternetBinding binding = DialogConfirmInternetBinding.inflate(LayoutInflater.from(context));
        // assertSame needs the same instance, so a binding field tied to another id fails.
        assertSame(binding.btnOk, binding.getRoot().findViewById(R.id.btn_ok));
        assertSame(binding.tvMessage, binding.getRoot().findViewById(R.id.tvMessage));
        assertSame(binding.tvNotification, binding.getRoot().findViewById(R.id.tvNotification));
        assertEquals("Partner", context.getString(R.string.app_name));
    }
}
