/*
 * Serves as the shared parent for the profile-completion fragments. On creation it takes the host
 * activity's result launcher and builds a file-picker helper bound to that activity. It also keeps
 * a last-page flag that the host sets so subclasses can choose their button labels. The picker
 * callbacks are empty no-ops, so a subclass overrides only the results it needs.
 */
package com.rennedex.partner.completeProfile.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.zalnero.AppBaseCompatActivity;
import com.zalnero.BetterActivityResult;
import com.zalnero.FilePickerHelper;

import java.util.Map;

public class BaseFragment extends Fragment implements FilePickerHelper.FilePickerHelperCallBack {
    /**
     * Defaults to false; it must be set before the subclass view is built, because the labels are
     * read in onViewCreated.
     */
    private boolean isLastPage = false;
    protected FilePickerHelper filePickerHelper = null;
    protected BetterActivityResult<Intent, ActivityResult> activityLauncher;

    public BaseFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not an AppBaseCompatActivity; with no
        // activity attached, both the helper and the launcher stay null.
        AppBaseCompatActivity baseActivity = (AppBaseCompatActivity) getActivity();
        if (baseActivity != null) {
            this.activityLauncher = baseActivity.activityLauncher;
            filePickerHelper = new FilePickerHelper(baseActivity, baseActivity.getApplication(), this, baseActivity.activityLauncher, baseActivity.newPickerWrapper);
        }
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    @Override
    public void onStorageImageResult(Uri selectedUri) {

    }

    @Override
    public void onCameraImageResult() {

    }

    @Override
    public void onCropImageResult() {

    }

    @Override
    public void onPdfResult(Uri pdfUri, String cloudPdfPath) {

    }

    @Override
    public void onMultiImageResult(Map<Uri, Bitmap> uriBitmapMap) {

    }

    @Override
    public void onMultiPdfResult(Map<Uri, String> uriMap) {

    }

}
