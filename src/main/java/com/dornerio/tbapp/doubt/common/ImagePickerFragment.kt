/*
 * Serves as the base for fragments that let the user take or pick a photo, crop it and hand it on
 * for upload. For the camera, dispatchCamera writes to a temp file whose path is kept in
 * cameraImagePath. Result code 100 then reads that file, saves an orientation-corrected copy to
 * the media store and crops the copy. For the gallery, the pickRequestCode result crops the chosen
 * URI directly. Once UCrop returns, the cropped image is compressed, wrapped as a multipart "file"
 * part and posted on the EventBus as an AddCommentEvent. Permission requests and denial prompts go
 * through common.util helpers, and failures during result handling are caught, reported and shown
 * as a toast.
 */
package com.dornerio.tbapp.doubt.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import app.image.ImageUtils
import app.image.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.resource_module.R
import com.yalantis.ucrop.UCrop
import common.util.AppUtils
import common.util.handlePermissionResult
import common.util.requestCameraAndStorage
import common.util.requestStoragePermissions
import de.greenrobot.event.EventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import addComment.AddCommentEvent

abstract class ImagePickerFragment : BaseFragment() {

    /**
     * This is the gallery request code, while the camera uses the literal 100. Both must stay
     * different from each other and from UCrop.REQUEST_CROP for the branches in onActivityResult
     * to tell the results apart.
     */
    private val pickRequestCode = 1
    /**
     * Set by createImageFile and read when the camera result comes back. It stays empty until a
     * capture has been started.
     */
    private var cameraImagePath = ""

    private fun dispatchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Nothing happens when no app can handle the capture intent, or when the temp file could
        // not be created.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            var photoFile: File? = null

            try {
                photoFile = createImageFile()
            } catch (ignored: IOException) {
            }

            if (photoFile != null) {
                // The authority is the package name plus a fixed suffix. It must match a declared
                // FileProvider, or getUriForFile throws.
                val photoUri = FileProvider.getUriForFile(
                    requireContext(), requireContext().packageName
                        + ".com.dornerio.tbapp.provider", photoFile!!
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                startActivityForResult(intent, 100)
            }
        }
    }

    private fun createImageFile(): File {
        // createTempFile adds its own random digits after this timestamped prefix, so two captures
        // in the same second still get separate files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir!! /* directory */
        )

        cameraImagePath = image.absolutePath
        return image
    }

    /**
     * Allows free-form frame adjustment, compresses at quality 80, colors the crop controls and
     * toolbar blue, and caps the decoded bitmap size at 10000.
     */
    private fun applyCropOptions(options: UCrop.Options): UCrop.Options {
        options.setFreeStyleCropEnabled(true)
        options.setCompressionQuality(80)
        options.setCropFrameColor(resources.getColor(R.color.dodger_blue))
        options.setActiveControlsWidgetColor(resources.getColor(R.color.dodger_blue))
        options.setCropGridColor(resources.getColor(R.color.dodger_blue))
        options.setToolbarColor(resources.getColor(R.color.dodger_blue))
        options.setMaxBitmapSize(10000)
        return options
    }

    private fun startCrop(sourceUri: Uri) {
        // A random UUID name in the cache directory gives each crop its own output file.
        val destinationUri = StringBuilder(UUID.randomUUID().toString()).append(".png").toString()
        val uCrop = UCrop.of(sourceUri, Uri.fromFile(File(context?.cacheDir, destinationUri)))

        // useSourceImageAspectRatio comes after withAspectRatio(1, 1) and overrides it, so the
        // source image's ratio is the one used. The result is scaled to at most 1000 by 1000.
        uCrop.withAspectRatio(1F, 1F)
        uCrop.withMaxResultSize(1000, 1000)
        uCrop.useSourceImageAspectRatio()
        uCrop.withOptions(applyCropOptions(UCrop.Options()))

        // If the fragment is detached, context is null and the crop simply does not start.
        context?.let {
            uCrop.start(it, this)
        }
    }

    private fun handleCameraResult() {
        // The full captured file is decoded here, but the crop starts from the corrected media
        // store copy, not from the original file.
        val imageUri = Uri.fromFile(File(cameraImagePath))
        val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
        val rotatedBitmap = correctImageOrientation(bitmap, cameraImagePath)
        rotatedBitmap?.let { startCrop(it) }
    }

    private fun uploadImage(croppedImageUri: Uri) {
        val sourcePath = croppedImageUri.toString()
        val outputPath = ImageUtils.compressAndSaveImage(sourcePath, requireActivity().applicationContext)
        val outputFile = File(outputPath)
        val absolutePath = outputFile.absolutePath
        // The text after the last dot of the compressed file becomes the MIME subtype. For
        // example, "x.png" gives "image/png".
        val extension = absolutePath.substring(absolutePath.lastIndexOf(".") + 1)
        val requestBody = RequestBody.create(MediaType.parse("image/$extension"), outputFile)

        val myImage = MultipartBody.Part.createFormData("file", outputFile.name, requestBody)
        // This fragment only builds the part. Whatever subscribes to AddCommentEvent with
        // "upload_image_event" does the sending.
        EventBus.getDefault().post(AddCommentEvent("upload_image_event", myImage))
    }

    fun requestCameraPermission() {
        requestCameraAndStorage()
    }

    fun requestGalleryPermission() {
        requestStoragePermissions()
    }

    fun openCamera() {
        dispatchCamera()
    }

    fun promptCameraAccess() {
        AppUtils.showFileStorageDeniedToast(requireContext())
    }

    fun promptFileAccess() {
        context?.let {
            AppUtils.showStoragePermissionDialog(requireContext())
        }
    }

    fun pickImageFromGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(photoPickerIntent, pickRequestCode)
    }

    fun promptStorageAccess() {
        context?.let {
            AppUtils.showFileStorageDeniedToast(requireContext())
        }
    }

    fun promptGalleryAccess() {
        context?.let {
            AppUtils.showCameraPermissionDialog(requireContext())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        try {
            // The branches are checked in order: gallery pick, camera capture, then crop result.
            // Any other outcome, including a cancelled pick or capture, shows the "No image was
            // selected" toast.
            if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && imageReturnedIntent != null && context != null) {

                val selectedImage = imageReturnedIntent.data
                selectedImage?.let { startCrop(it) }
            } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                handleCameraResult()
            } else if (resultCode == Activity.RESULT_OK &&
                requestCode == UCrop.REQUEST_CROP && imageReturnedIntent != null
            ) {

                val croppedImageUri = UCrop.getOutput(imageReturnedIntent)

                croppedImageUri?.let {
                    uploadImage(croppedImageUri)
                }

            } else
                ToastUtils.showToast(context, "No image was selected")
        } catch (throwable: Exception) {
            // Catches failures from decoding, EXIF reading, media store saving, compression or
            // building the request, and reports each one to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(throwable)
            throwable.printStackTrace()
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    open fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Scaling an axis by -1 mirrors the image along it. For example, horizontal=true,
     * vertical=false gives a scale of (-1, 1).
     */
    open fun flipBitmap(source: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Stores the bitmap in the media store under the title "Title" and parses the returned path
     * string into a URI.
     */
    open fun saveBitmapToUri(inContext: Context, inImage: Bitmap?): Uri? {
        val bytes = ByteArrayOutputStream()
        val path = ImageUtils.saveImageToMediaStore(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    /**
     * Reads the file's EXIF orientation, treating a missing tag as normal, and applies the
     * matching flip or rotation. Any other value, such as a transpose, leaves the bitmap
     * unchanged. The result is saved as a new media store image and that copy's URI is returned,
     * or null when the bitmap is null.
     */
    open fun correctImageOrientation(originalBitmap: Bitmap?, imagePath: String): Uri? {
        val exifInterface = ExifInterface(imagePath)
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        val rotatedBitmap = when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                originalBitmap?.let { flipBitmap(it, true, false) }
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> originalBitmap?.let {
                rotateBitmap(
                    it, 180f
                )
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                originalBitmap?.let { flipBitmap(it, false, true) }
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> originalBitmap?.let {
                rotateBitmap(
                    it, 90f
                )
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> originalBitmap?.let { rotateBitmap(it, 270f) }
            else -> originalBitmap
        }

        return rotatedBitmap?.let { saveBitmapToUri(requireContext(), it) }
    }

    /**
     * Calls super first, then passes the request code and grant results to handlePermissionResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }
}
