/*
 * Shows a chooser dialog and sends the user's choice to a camera capture, a single or multiple
 * gallery image pick, or a single or multiple PDF pick, each handed to newPickerWrapper with
 * success and failure lambdas. Results are first stored in shared mutable fields (pictureBitmap,
 * encodedPdf, tempFileUri, tempCameraImagePath), and then the matching FilePickerHelperCallBack
 * method is called, so callers read those fields from inside the callback. The camera and
 * older-gallery paths check runtime permissions first and, once every requested permission is
 * granted, re-enter the same check-and-open method. cropImage writes its output to the file whose
 * path is kept in tempCameraImagePath; processCroppedImage loads that file, and clearTempFile
 * deletes it when the result is not OK.
 */
package com.zalnero

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.zalnero.cropper.CropImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.HashMap

/**
 * appContext defaults to the activity's application and is used only for toasts. activityLauncher
 * carries the crop result back, and a null callback means results are stored in the fields but
 * nobody is notified.
 */
open class FilePickerHelper(
    val activity: AppCompatActivity,
    val appContext: Application = activity.application,
    private val filePickerHelperCallBack: FilePickerHelperCallBack?,
    private val activityLauncher: BetterActivityResult<Intent, ActivityResult>,
    private val newPickerWrapper: NewPickerWrapper
) {
    /**
     * Holds the latest single image, replaced by camera capture, single gallery pick and crop. The
     * multi-image path never writes it, and cropImage turns it into a source Uri when no Uri is
     * given.
     */
    var pictureBitmap: Bitmap? = null
    /**
     * Set, together with tempFileUri, only by the single PDF pick, just before onPdfResult is
     * called.
     */
    var encodedPdf: String? = null
    var tempFileUri: Uri? = null
    var imageSelectionFor: String = "Profile"
    /**
     * Passed as the size bound to Utils.getResizedBitmap for every camera and gallery bitmap.
     */
    var resizeMax: Int = 512

    /**
     * Also used as the subfolder name under the app's external Pictures directory in
     * getPhotoFilePath, so changing it moves where temporary images are written.
     */
    val tagStr = FilePickerHelper::class.simpleName ?: "BasePickerCompatActivity"

    /**
     * Absolute path of the file currently in use, either a camera capture target or a crop output.
     * cropImage with isFromCamera set to true requires it to be non-null, since it is dereferenced
     * with !!.
     */
    var tempCameraImagePath: String? = null

    fun selectImage() {
        selectImage(false, false)
    }

    /**
     * The option list is built dynamically, so the click handler matches labels rather than
     * indices. For example, without PDFs index 2 is "Cancel", while with PDFs index 2 is "Files"
     * and "Cancel" moves to index 3.
     */
    fun selectImage(isMultiSelect: Boolean, canPickPdf: Boolean) {
        try {
            val options: MutableList<String> = mutableListOf("Camera", "Gallery")
            if (canPickPdf) {
                options.add("Files")
            }
            options.add("Cancel")

            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Choose Image")
            // The dialog is dismissed before any picker opens, and "Cancel" does nothing further.
            builder.setItems(options.toTypedArray()) { dialog, item ->
                dialog.dismiss()
                if (options[item] == "Camera") {
                    checkAndOpenCamera()
                } else if (options[item] == "Gallery") {
                    if (isMultiSelect) {
                        checkAndOpenMultiImagePicker()
                    } else {
                        checkAndOpenImagePicker()
                    }
                } else if (options[item] == "Files") {
                    if (isMultiSelect) {
                        openMultiPdfFilePicker()
                    } else {
                        openPdfFilePicker()
                    }
                } else if (options[item] == "Cancel") {
                }
            }
            builder.show()
        } catch (e: Exception) {
            // Any exception thrown while building or showing the dialog is only logged.
            Log.e(tagStr, "Camera Permission error: " + e.message, e)
        }
    }

    /**
     * requestCameraAndStoragePermission calls this method again after a full grant, which repeats
     * the check before opening the camera.
     */
    open fun checkAndOpenCamera() {
        if (checkCameraAndStoragePermission()) {
            openCamera()
        } else {
            requestCameraAndStoragePermission()
        }
    }

    open fun checkAndOpenImagePicker() {
        // Drops any capture path left from an earlier camera run, so a later crop or clearTempFile
        // does not act on that file.
        tempCameraImagePath = null
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openImagePicker()
        } else {
            // WRITE_EXTERNAL_STORAGE is checked only when the newer picker is unavailable and the
            // device runs Marshmallow or later. Below that level the request is skipped and the
            // picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermissionStorage()) {
                // The retry runs only after every requested permission is granted. A denial shows
                // the settings popup instead, so this does not loop.
                requestPermissionStorage { checkAndOpenImagePicker() }
            } else {
                openImagePicker()
            }
        }
    }

    /**
     * Same flow as checkAndOpenImagePicker, except that tempCameraImagePath is left unchanged.
     */
    private fun checkAndOpenMultiImagePicker() {
        if (NewPickerWrapper.isNewPickerAvailable()) {
            openMultiImagePicker()
        } else {
            // Check permission for older Android versions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermissionStorage()) {
                requestPermissionStorage {
                    checkAndOpenMultiImagePicker()
                }
            } else {
                // Permission granted or not needed; open the multi image picker
                openMultiImagePicker()
            }
        }
    }

    /**
     * If createTempFile fails and returns null, nothing opens and no message is shown. The path is
     * stored before launch so the success lambda can read the capture from it. A capture that is
     * not saved deletes the target file and clears the path. A failure only shows a toast and
     * keeps the path.
     */
    private fun openCamera() {
        val tempFilePair = createTempFile()
        if (tempFilePair != null) {
            tempCameraImagePath = tempFilePair.first
            newPickerWrapper.takePicture(
                tempFilePair.second,
                onSuccess = { isSaved ->
                    if (isSaved) {
                        if (tempCameraImagePath != null) {
                            try {
                                // This local variable shadows the pictureBitmap property, which is
                                // why the property is assigned through this below. The image is
                                // rotated first and then resized.
                                var pictureBitmap = Utils.getRotatedImage(tempCameraImagePath)
                                if (pictureBitmap != null) {
                                    pictureBitmap =
                                        Utils.getResizedBitmap(pictureBitmap, resizeMax)
                                }
                                if (pictureBitmap != null) {
                                    this.pictureBitmap = pictureBitmap
                                    filePickerHelperCallBack?.onCameraImageResult()
                                } else {
                                    Toast.makeText(
                                        appContext,
                                        "File not found",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } catch (e: Exception) {
                                Log.e(tagStr, e.message, e)
                            }
                        } else {
                            Toast.makeText(
                                appContext,
                                "Error while capturing photo",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // Removes the unused capture target and resets tempCameraImagePath to
                        // null.
                        clearTempFile()
                    }
                },
                onFailure = {
                    Toast.makeText(appContext, "Failed to Capture", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }

    /**
     * Opens, decodes and closes the picked image's stream. onStorageImageResult is called only
     * when pictureBitmap is non-null after resizing, and any exception is logged and shown as a
     * toast.
     */
    private fun openImagePicker() {
        newPickerWrapper.singleImage(
            onSuccess = { pictureUri ->
                try {
                    val imageStream: InputStream? =
                        activity.contentResolver.openInputStream(pictureUri)
                    val selectedImage = BitmapFactory.decodeStream(imageStream)
                    imageStream?.close()
                    // When openInputStream returns null, pictureBitmap is not reassigned here.
                    if (imageStream != null) {
                        pictureBitmap = Utils.getResizedBitmap(selectedImage, resizeMax)
                    }
                    if (pictureBitmap != null) {
                        filePickerHelperCallBack?.onStorageImageResult(pictureUri)
                    }
                } catch (e: Exception) {
                    Log.e(tagStr, "onActivityResult: " + e.message, e)
                    Toast.makeText(appContext, e.message.toString(), Toast.LENGTH_LONG).show()
                }
            },
            onFailure = {
                Toast.makeText(appContext, "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Reads the whole file into memory through getBytes and encodes it with Base64.DEFAULT, which
     * wraps lines. A null stream makes !! throw, and that exception is caught and its message
     * shown as a toast.
     */
    private fun openPdfFilePicker() {
        newPickerWrapper.singlePdf(
            onSuccess = { fileUri ->
                try {
                    val fileStream: InputStream =
                        activity.contentResolver.openInputStream(fileUri)!!
                    val encodedFile = Base64.encodeToString(getBytes(fileStream), Base64.DEFAULT)
                    fileStream.close()
                    // Both fields are set before the callback, so the callback can read them.
                    tempFileUri = fileUri
                    encodedPdf = encodedFile
                    filePickerHelperCallBack?.onPdfResult(fileUri, encodedFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(appContext, e.message.toString(), Toast.LENGTH_LONG).show()
                }
            },
            onFailure = {
                Toast.makeText(appContext, "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }


    /**
     * An empty selection is ignored without a callback or message. Each Uri is decoded and resized
     * on its own, and Uris whose stream opens as null are left out of the map. For example, 3
     * picks with 1 unreadable stream produce a map of 2 entries. The map is a HashMap, so it keeps
     * no selection order.
     */
    private fun openMultiImagePicker() {
        newPickerWrapper.multipleImage(
            onSuccess = { uriList ->
                if (uriList.isNotEmpty()) {
                    // An exception on any single Uri aborts the whole batch, and
                    // onMultiImageResult is not called.
                    try {
                        val bitmapMap: MutableMap<Uri, Bitmap> = HashMap()

                        for (uri in uriList) {
                            val imageStream: InputStream? =
                                activity.contentResolver.openInputStream(uri)
                            val selectedImage = BitmapFactory.decodeStream(imageStream)
                            imageStream?.close()

                            // Resize bitmap
                            val resizedBitmap =
                                imageStream?.let { Utils.getResizedBitmap(selectedImage, resizeMax) }

                            resizedBitmap?.let {
                                bitmapMap[uri] = it
                            }
                        }
                        filePickerHelperCallBack?.onMultiImageResult(bitmapMap)
                    } catch (e: Exception) {
                        Log.e(tagStr, "onActivityResult: " + e.message, e)
                        Toast.makeText(appContext, e.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }
            },
            onFailure = {
                Toast.makeText(appContext, "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Unlike the multi-image path, an empty selection still calls onMultiPdfResult with an empty
     * map. One unreadable Uri throws through !! and cancels the whole batch.
     */
    private fun openMultiPdfFilePicker() {
        newPickerWrapper.multiplePdf(
            onSuccess = { uriList ->
                try {
                    val fileMap: MutableMap<Uri, String> = HashMap()

                    for (uri in uriList) {
                        val fileStream: InputStream =
                            activity.contentResolver.openInputStream(uri)!!
                        val encodedFile =
                            Base64.encodeToString(getBytes(fileStream), Base64.DEFAULT)
                        fileStream.close()
                        fileMap[uri] = encodedFile
                    }
                    filePickerHelperCallBack?.onMultiPdfResult(fileMap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(appContext, e.message.toString(), Toast.LENGTH_LONG).show()
                }
            },
            onFailure = {
                Toast.makeText(appContext, "Select nothing", Toast.LENGTH_SHORT).show()
            }
        )
    }

    open fun cropImage(isFromCamera: Boolean, uriFile: Uri?) {
        // Uses a fixed 1:1 aspect ratio.
        cropImage(isFromCamera, uriFile, 1, 1)
    }

    open fun cropImage(
        isFromCamera: Boolean,
        uriFile: Uri?,
        aspectRatioWidth: Int,
        aspectRatioHeight: Int
    ) {

        // For a camera image the crop output overwrites the captured file itself. For a gallery
        // image the output goes to a new TEMP_<millis>.jpg file in the app's Pictures folder.
        val file = if (isFromCamera) {

            File(tempCameraImagePath!!)

        } else {
            getPhotoFilePath("TEMP_" + Calendar.getInstance().timeInMillis + ".jpg")
        }

        // The authority must match a FileProvider declared by the app; otherwise getUriForFile
        // throws IllegalArgumentException, and nothing here catches it.
        val uri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".fileprovider", file
        )
        // processCroppedImage reads the cropped result back from this path.
        tempCameraImagePath = file.absolutePath


        var sourceUri = if (isFromCamera) {
            uri
        } else {
            uriFile
        }

        // When no Uri is supplied, the current pictureBitmap is inserted into MediaStore to obtain
        // a source. If pictureBitmap is null, the source stays null.
        if (sourceUri == null) {
            sourceUri = getImageUri(
                activity, pictureBitmap
            )
        }


        // The crop is fixed to the requested ratio, with a minimum crop window of 512 by 512 and a
        // maximum zoom of 4. Its result returns through activityLauncher.
        CropImage.activity(sourceUri)
            .setMaxZoom(4)
            .setOutputUri(uri)
            .setAspectRatio(aspectRatioWidth, aspectRatioHeight)
            .setFixAspectRatio(true)
            .setMinCropWindowSize(512, 512)
            .start(activity, activityLauncher) {
                processCroppedImage(it, sourceUri)
            }
    }

    /**
     * Only RESULT_OK loads the output, and onCropImageResult is called only when the loaded bitmap
     * is non-null. Any other result code deletes the file at tempCameraImagePath; for a camera
     * crop, that file is the captured photo itself.
     */
    private fun processCroppedImage(result: ActivityResult, sourceUri: Uri?) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (tempCameraImagePath != null) {
                try {
                    pictureBitmap = Utils.getImageFromStorage(tempCameraImagePath)
                    if (pictureBitmap != null) {
                        filePickerHelperCallBack?.onCropImageResult()
                    }
                } catch (e: Exception) {
                    Log.e(tagStr, e.message, e)
                }
            } else {
                Toast.makeText(
                    appContext,
                    "Error while capturing photo",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            clearTempFile()
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, so a 2500-byte file takes reads
     * of 1024, 1024 and 452 bytes. The stream is not closed here, and callers close it.
     */
    @Throws(IOException::class)
    open fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len = 0
        while (inputStream.read(buffer).also { len = it } != -1) {
            byteBuffer.write(buffer, 0, len)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * Saves the bitmap into the shared MediaStore with the title "Title" and returns the content
     * Uri parsed from the returned string. A null bitmap yields null.
     */
    private fun getImageUri(inContext: Context, inImage: Bitmap?): Uri? {
        var bytes: ByteArrayOutputStream
        if (inImage != null) {
            bytes = ByteArrayOutputStream()
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(
                inContext.contentResolver,
                inImage,
                "Title",
                null
            )
            return Uri.parse(path)
        } else {
            return null
        }
    }

    /**
     * Only the directory is created here, not the file. A failure to create the directory is
     * logged, and the File is returned anyway.
     */
    private fun getPhotoFilePath(fileName: String): File {
        val dir = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            tagStr
        )
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d(tagStr, "failed to create directory")
        }
        return File(dir.path + File.separator + fileName)
    }

    /**
     * Returns the absolute path together with the Uri the camera writes to, or null on any
     * exception.
     */
    private fun createTempFile(): Pair<String, Uri>? {
        return try {
            // Below Nougat, a plain file Uri in the public Pictures/Temp folder is used. From
            // Nougat on, handing a file Uri to another app throws FileUriExposedException, so a
            // FileProvider content Uri is used there instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val dir = File(Environment.getExternalStorageDirectory(), "Pictures/Temp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // createTempFile creates the empty file immediately and adds a random part to the
                // name. The Nougat-and-later branch only builds the File.
                val file = File.createTempFile(
                    "TEMP_" + Calendar.getInstance().timeInMillis,  /* prefix */
                    ".jpg",  /* suffix */
                    dir /* directory */
                )
                Pair(file.absolutePath, Uri.fromFile(file))
            } else {
                val file = getPhotoFilePath("TEMP_" + Calendar.getInstance().timeInMillis + ".jpg")
                val uri = FileProvider.getUriForFile(
                    activity, activity.packageName + ".fileprovider",
                    file
                )
                Pair(file.absolutePath, uri)
            }
        } catch (e: Exception) {
            Log.e(tagStr, "createTempFile: " + e.message, e);
            null
        }
    }

    /**
     * Chooses the wording for the denial popup. If every entry was denied it returns "camera and
     * storage"; otherwise a denied CAMERA gives "Gallery" and anything else gives "storage". For
     * example, CAMERA false and WRITE true gives 1 denied of 2, so the result is "Gallery". On
     * Android 13 the map holds only CAMERA, so a single denial is 1 of 1 and returns "camera and
     * storage".
     */
    private fun getPermissionShortName(resultMap: Map<String, Boolean>): String {
        var deniedCount = 0
        val total = resultMap.size
        for (resultKey in resultMap) {
            if (!resultKey.value) {
                deniedCount += 1
            }
        }
        return if (deniedCount == total) {
            "camera and storage"
        } else {
            if (resultMap[Manifest.permission.CAMERA] == false) {
                "Gallery"
            } else {
                "storage"
            }
        }
    }


    /**
     * The dialog cannot be cancelled, and its only button opens the app's settings screen.
     */
    open fun showPermissionDeniedPopup(permission: String = "camera and storage") {
        AlertDialog.Builder(activity)
            .setTitle("Alert!")
            .setMessage("Can't access $permission permission please check setting and make sure to grant access to required permissions")
            .setPositiveButton("Check Settings") { dialogInterface, _ ->
                dialogInterface?.dismiss()
                UtilsKt.openApplicationSettings(activity)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE.
     */
    open fun checkPermissionStorage(): Boolean {
        var permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val res = ContextCompat.checkSelfPermission(activity, permission)
        return res == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The request and the handling of its result are the same whether or not a rationale should be
     * shown. onSuccess runs only when no entry in the result map is false.
     */
    private fun requestPermissionStorage(onSuccess: () -> Unit) {
        val write = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val permissions = mutableListOf(write)

        if (checkRationalPermission(write)) {
            activity.launchRequestMultiplePermissions(
                permissions.toTypedArray()
            ) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else {
                    onSuccess()
                }
            }
        } else {
            activity.launchRequestMultiplePermissions(
                permissions.toTypedArray()
            ) {
                if (it.containsValue(false)) {
                    showPermissionDeniedPopup("storage")
                } else {
                    onSuccess()
                }
            }
        }
    }

    /**
     * On Android 13 and later, only the camera grant decides the result, even though the storage
     * state is still read.
     */
    private fun checkCameraAndStoragePermission(): Boolean {
        var permission = Manifest.permission.CAMERA
        val resCamera = ContextCompat.checkSelfPermission(activity, permission)
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val resStorage = ContextCompat.checkSelfPermission(activity, permission)
        return if (FilePickerHelper.isAndroid13()) {
            (resCamera == PackageManager.PERMISSION_GRANTED)
        } else {
            (resCamera == PackageManager.PERMISSION_GRANTED &&
                    resStorage == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * The storage permission is added only below Android 13. Whatever the rationale flags say, a
     * full grant calls checkAndOpenCamera again, and a denial shows the popup with wording from
     * getPermissionShortName.
     */
    private fun requestCameraAndStoragePermission() {
        val camera = Manifest.permission.CAMERA
        val writeStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val permissions = mutableListOf(camera)
        var showRationaleCamera = checkRationalPermission(camera)
        var showRationaleStorage = false

        if (!FilePickerHelper.isAndroid13()) {
            permissions.add(writeStorage)
            showRationaleStorage = checkRationalPermission(writeStorage)
        }


        if (showRationaleCamera || showRationaleStorage) {
            activity.launchRequestMultiplePermissions(
                permissions.toTypedArray()
            ) { resultMap ->
                if (resultMap.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(resultMap))
                } else {
                    checkAndOpenCamera()
                }
            }
        } else {
            activity.launchRequestMultiplePermissions(
                permissions.toTypedArray()
            ) {
                if (it.containsValue(false)) {
                    showPermissionDeniedPopup(getPermissionShortName(it))
                } else {
                    checkAndOpenCamera()
                }
            }
        }
    }

    private fun checkRationalPermission(permission: String): Boolean {
        // True when the user has denied this permission before and the system suggests explaining
        // why it is needed.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /**
     * The path is cleared even when the file is missing or the delete fails. This keeps the next
     * capture or crop from reusing a stale path.
     */
    open fun clearTempFile() {
        if (tempCameraImagePath != null) {
            val file = File(tempCameraImagePath!!)
            if (file.exists()) {
                if (file.delete()) {
                    Log.d(tagStr, "onActivityResult: file deleted")
                }
            }
        }
        tempCameraImagePath = null
    }

    /**
     * Every method has an empty default body, so implementers override only the results they need.
     * onCameraImageResult and onCropImageResult take no arguments; their image is read from
     * pictureBitmap.
     */
    interface FilePickerHelperCallBack {
        fun onPdfResult(uri: Uri, encodedFile: String) {
        }

        fun onStorageImageResult(pictureUri: Uri) {
        }

        fun onCameraImageResult() {
        }

        fun onCropImageResult() {
        }

        fun onMultiImageResult(images: Map<Uri, Bitmap>) {
        }

        fun onMultiPdfResult(encodedFiles: Map<Uri, String>) {
        }

    }


    companion object {
        /**
         * Evaluated once when the class is loaded, from the device's SDK level.
         */
        private val isAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        fun isAndroid13(): Boolean {
            return isAndroid13
        }
    }
}
