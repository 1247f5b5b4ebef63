package com.zalnero

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Camera, photo and PDF pickers for one activity. Its launchers are registered at construction,
 * so it is built before the activity is STARTED; each call brings its own callbacks. maxItems
 * caps a multiple pick on the system photo picker.
 */
class NewPickerWrapper(caller: ActivityResultCaller, private val maxItems: Int) {
    private val activityLauncher = BetterActivityResult.registerActivityForResult(caller)
    private val pictureLauncher =
        BetterActivityResult.registerForActivityResult(caller, ActivityResultContracts.TakePicture())

    fun takePicture(uri: Uri, onSuccess: (Boolean) -> Unit, onFailure: () -> Unit) {
        try {
            pictureLauncher.launch(uri) { onSuccess(it == true) }
        } catch (e: Exception) {
            onFailure()
        }
    }

    fun singleImage(onSuccess: (Uri) -> Unit, onFailure: () -> Unit) =
        pick(imageIntent(false), { onSuccess(it[0]) }, onFailure)

    fun multipleImage(onSuccess: (List<Uri>) -> Unit, onFailure: () -> Unit) =
        pick(imageIntent(true), onSuccess, onFailure)

    fun singlePdf(onSuccess: (Uri) -> Unit, onFailure: () -> Unit) =
        pick(documentIntent(PDF, false), { onSuccess(it[0]) }, onFailure)

    fun multiplePdf(onSuccess: (List<Uri>) -> Unit, onFailure: () -> Unit) =
        pick(documentIntent(PDF, true), onSuccess, onFailure)

    /** A cancelled or empty pick, or no app to pick with, ends in onFailure. */
    private fun pick(intent: Intent, onSuccess: (List<Uri>) -> Unit, onFailure: () -> Unit) {
        try {
            activityLauncher.launch(intent) { result ->
                val data = result.data
                val clip = data?.clipData
                val uris = when {
                    result.resultCode != Activity.RESULT_OK -> emptyList()
                    clip != null -> (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
                    else -> listOfNotNull(data?.data)
                }
                if (uris.isEmpty()) onFailure() else onSuccess(uris)
            }
        } catch (e: Exception) {
            onFailure()
        }
    }

    private fun imageIntent(multiple: Boolean): Intent {
        if (!isNewPickerAvailable()) return documentIntent("image/*", multiple)
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*")
        if (multiple) intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems)
        return intent
    }

    private fun documentIntent(type: String, multiple: Boolean): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)

    companion object {
        private const val PDF = "application/pdf"

        /** The system photo picker (MediaStore.ACTION_PICK_IMAGES) needs no storage permission. */
        @JvmStatic
        fun isNewPickerAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
