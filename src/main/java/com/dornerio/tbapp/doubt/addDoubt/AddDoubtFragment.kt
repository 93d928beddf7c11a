/*
 * Builds the screen where a user writes a doubt and attaches up to four images, then either posts
 * it or hands the draft on to a category or tag screen. Text arrives through view model LiveData,
 * and images come from the camera or the gallery. Each image is cropped, compressed and uploaded,
 * and camera photos are first rotated to match their EXIF orientation. Upload states feed the
 * shared imageUrls list, where a placeholder entry keeps posting disabled until that upload
 * finishes. EventBus carries image-delete events and the close-screen signal. onViewCreated must
 * read the arguments before building views, because examScreen chooses the strings shown.
 */
package com.dornerio.tbapp.doubt.addDoubt

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import doubt.addDoubt.AddDoubtViewModel
import doubt.addDoubt.AddDoubtViewModelFactory
import doubt.addDoubt.DrameVoAdapter
import doubt.addDoubt.handlePermissionResult
import doubt.addDoubt.requestCameraAndStoragePermissions
import doubt.addDoubt.requestStoragePermissions
import analytics.attributes.TypedCount
import addComment.AddCommentEvent
import common.util.AppUtils
import doubt.ui2.FeedbackEvent
import addDoubt.model.DoubtAttachments
import app.image.ImageUtils
import app.image.ToastUtils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CategorySelectedEvent
import com.dornerio.tbapp.analytics.analytics_events.DoubtsPostedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity
import com.dornerio.tbapp.doubt.common.CustomAlertDialog
import com.dornerio.tbapp.doubt.dorlaVia.DorlaViaActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.OcrInfo
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.PostDrameVo
import com.dornerio.tbapp.models.doubts.PostDoubtDoubt
import com.dornerio.tbapp.models.doubts.PostDoubtDrameVo
import com.dornerio.tbapp.models.doubts.SelectedDorlaVia
import com.dornerio.tbapp.models.doubts.UploadedImageData
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.ImageConfig
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

import com.yalantis.ucrop.UCrop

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

/**
 * Implements the dialog listener so that the exit dialog's confirm action arrives in onConfirm.
 */
class AddDoubtFragment: Fragment(), CustomAlertDialog.DialogListener {

    lateinit var viewModel: AddDoubtViewModel
    lateinit var alertDialog: CustomAlertDialog
    /**
     * Mirrors the post button's enabled state as last set by setPostButtonEnabled;
     * onDoubtTextChanged reads it to skip recomputing the button.
     */
    private  var postEnabled: Boolean = false
    /**
     * onActivityResult tells results apart by request code: this value for the gallery, the
     * literal 100 for the camera and UCrop.REQUEST_CROP for the crop screen, so the three must
     * stay distinct.
     */
    private val galleryRequestCode = 1
    /**
     * The limit is checked against imageUrls, so in-flight upload placeholders count towards it.
     */
    private val maxImageCount = 4
    /**
     * Holds one URL per finished upload plus one LOADING_KEY placeholder per upload still in
     * flight; the adapter, the post button and the post body all read this list.
     */
    var imageUrls = arrayListOf<String>()
    /**
     * Gets one entry per successful upload, in the same order URLs are added; image-delete events
     * remove entries by index, and buildPostBody reads OCR data from index 0.
     */
    var uploadedImages = arrayListOf<UploadedImageData>()
    var doubtText = ""
    var goalBundle: DoubtGoalBundle? = null
    var courseName = ""
    /**
     * An empty string makes the body type "global", while null (key absent from the arguments)
     * also stops openCategoryOrTagScreen from opening anything.
     */
    var entityId: String? = ""
    var subjectId: String? = ""
    /**
     * Written by createImageFile before the camera starts and read back by handleCameraResult when
     * the photo returns.
     */
    private var cameraImagePath: String = ""
    var premiumCourse: Boolean = false
    var examScreen: Boolean = false
    lateinit var adapter: DrameVoAdapter


    companion object {
        val ENTITY_ID_KEY = "entity_id"
        val SUBJECT_ID_KEY = "subject_id"
        val COURSE_NAME_KEY = "course_name"
        val PREMIUM_COURSE_KEY = "is_premium_course"
        val EXAM_SCREEN_KEY = "is_exam_screen"
        /**
         * Used both as an argument-style key and as the placeholder value stored in imageUrls
         * while an upload runs.
         */
        val LOADING_KEY = "loading"
        val GOAL_BUNDLE_KEY = "doubt_goal_bundle"

        /**
         * Only sets the arguments; readArguments turns them into fields once the view exists.
         */
        fun newInstance(bundle: Bundle) = AddDoubtFragment().apply {
            arguments = bundle
        }

    }

    private fun buildDoubtDescription() =
        DoubtDescription(doubtText, StringUtil.stringSwitcher(R.string.ask_a_doubt, examScreen))

    /**
     * A single fixed tag, sent only by submitDoubt on the exam-screen path.
     */
    private fun defaultDoubtTags(): ArrayList<SelectedDorlaVia> {
        return arrayListOf(
            SelectedDorlaVia(
                "5e860e54c139ea8c51fa08c2",
                "Exam related query",
                "other"
            )
        )
    }

    /**
     * Puts the description at index 0 and the attachments at index 1; refreshImageAdapter looks up
     * the attachments position in this same layout.
     */
    private fun buildAdapterItems(): ArrayList<Any> =
        arrayListOf(
            buildDoubtDescription(),
            createImageItem())

    private fun buildPostBody(): PostDoubtBody {

        // Checks run in order, so an empty entityId gives "global" even on the exam screen or with
        // a goal bundle. Example: entityId "x", examScreen false, goalBundle set gives "goal".
        fun getBodyType(): String {
            return if (entityId.isNullOrEmpty()) {
                "global"
            } else if (examScreen) {
                "target"
            } else if (goalBundle == null) {
                "product"
            } else {
                "goal"
            }
        }

        val type = getBodyType()

        var ocrInfo: OcrInfo? = null
        var imageConfig: ImageConfig? = null

        // OCR and image settings come only from the first uploaded image, even when several were
        // added.
        if (uploadedImages.size > 0) {
            val lastUploadedImage = uploadedImages[0]
            ocrInfo = lastUploadedImage.ocrInfo
            imageConfig = lastUploadedImage.imageConfig
        }

        // imageUrls is sent as is; posting is only enabled when no LOADING_KEY placeholder is left
        // in it.
        val postDrameVo = PostDrameVo("", doubtText, imageUrls, ocrInfo, imageConfig)

        val postDoubtDrameVo = PostDoubtDrameVo("", "")

        val postDoubtDoubt = PostDoubtDoubt(postDoubtDrameVo)


        return PostDoubtBody(
            entityId,
            subjectId,
            type,
            postDrameVo,
            postDoubtDoubt,
            null
        )
    }

    /**
     * Disables posting when there is neither text nor any image entry, or while any upload
     * placeholder remains. Example: text "" with imageUrls ["loading"] is not empty, but it holds
     * a loader, so the button stays disabled.
     */
    private fun updatePostButton() {


        if (isDoubtEmpty()) {
            setPostButtonEnabled(false)
            return
        }

        if (imageUrls.size > 0) {
            var containsLoader = false

            for (image in imageUrls) {
                if (image == LOADING_KEY) {
                    containsLoader = true
                }
            }
            if (containsLoader) {
                setPostButtonEnabled(false)
            } else {
                setPostButtonEnabled(true)
            }
        } else {
            setPostButtonEnabled(true)
        }
    }

    private fun showExitDialog() {
        val extras =
            CustomAlertDialog.CustomAlertDialogExtras(
                getString(R.string.exit_doubt),
                getString(R.string.all_doubt_will_be_lost),
                getString(R.string.exit),
                getString(R.string.cancel)
            )
        // The dialog is only built while the fragment is attached; otherwise the close click does
        // nothing.
        if (context != null) {
            alertDialog = CustomAlertDialog(requireContext(), extras, this)
            // The listener runs on every dismissal, whether from cancel or from onConfirm, and
            // clears the activity's exit flag each time.
            alertDialog.setOnDismissListener { onExitDialogDismissed(it) }
            alertDialog.show()
        }
    }

    private fun onExitDialogDismissed(di: DialogInterface) {
        val activity = (activity as AddDoubtActivity)
        activity.setExitClicked(false)
    }

    /**
     * With no text and no images the screen closes at once; otherwise the user must confirm losing
     * the draft.
     */
    fun onCloseClicked() {
        if (isDoubtEmpty()) {
            (activity as AddDoubtActivity).setExitClicked(true)
            requireActivity().onBackPressed()
        } else {
            showExitDialog()
        }
    }

    fun checkCameraPermission() {
        requestCameraAndStoragePermissions()
    }

    fun openCameraPicker() {
        if (context != null) {
            AppUtils.showCameraPermissionDialog(requireContext())
        }
    }

    fun openDocumentPicker() {
        if (context != null) {
            AppUtils.showStoragePermissionDialog(requireContext())
        }
    }

    fun openFilePicker() {
        if (context != null) {
            AppUtils.showFileStorageDeniedToast(requireContext())
        }
    }

    fun openGalleryPicker() {
        AppUtils.showFileStorageDeniedToast(requireContext())
    }

    /**
     * Compresses the cropped image to a new file, wraps it as a multipart form part and leaves the
     * request to the view model; the outcome comes back through uploadResult.
     */
    private fun uploadImage(uri: Uri) {

        val compressedImagePath = ImageUtils.compressAndSaveImage(
            uri.toString(),
            requireActivity().applicationContext
        )

        val file = File(compressedImagePath)
        // Takes the text after the last dot as the subtype, e.g. "/cache/a1.png" gives "png" and
        // so "image/png"; a path with no dot yields the whole path.
        val fileType =
            file.absolutePath.substring(file.absolutePath.lastIndexOf(".") + 1)
        val requestBody =
            RequestBody.create(MediaType.parse("image/$fileType"), file)
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        viewModel.uploadImage(body)
    }

    /**
     * A key missing from non-null arguments sets the field to false or null. courseName is the
     * exception: it changes only when its key is present, so it otherwise stays "".
     */
    private fun readArguments() {
        // Each value is read whenever arguments are set, whether or not its key is present
        arguments?.containsKey(PREMIUM_COURSE_KEY)?.let {
            premiumCourse = arguments?.getBoolean(PREMIUM_COURSE_KEY)!!
        }
        arguments?.containsKey(COURSE_NAME_KEY)?.takeIf { it }?.let {
            courseName = arguments?.getString(COURSE_NAME_KEY)!!
        }
        arguments?.containsKey(EXAM_SCREEN_KEY)?.let {
            examScreen = (arguments?.getBoolean(EXAM_SCREEN_KEY))!!
        }
        arguments?.containsKey(ENTITY_ID_KEY)?.let {
            entityId = arguments?.getString(ENTITY_ID_KEY)
        }
        arguments?.containsKey(ENTITY_ID_KEY)?.let {
            subjectId = arguments?.getString(SUBJECT_ID_KEY)
        }
        arguments?.containsKey(GOAL_BUNDLE_KEY)?.let {
            goalBundle = arguments?.getParcelable(GOAL_BUNDLE_KEY)
        }
    }

    private fun onCloseButtonClicked(view: View) {
        onCloseClicked()
    }

    private fun onCameraButtonClicked(view: View) {
        checkCameraPermission()
    }

    private fun onAttachImageClicked(view: View) {
        checkGalleryPermission()
    }

    private fun onAttachFileClicked(view: View) {
        checkGalleryPermission()
    }

    private fun onPostButtonClicked(view: View) {
        onPostClicked()
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed and are
     * added again on the next onViewCreated.
     */
    private fun observeViewModel() {
        viewModel.doubtText.observe(viewLifecycleOwner) { onDoubtTextChanged(it) }
        viewModel.uploadResult.observe(viewLifecycleOwner) { onImageUploadStateChanged(it) }
        viewModel.counter.observe(viewLifecycleOwner) { onImageCountChanged(it) }
        viewModel.postResult.observe(viewLifecycleOwner) { onPostStateChanged(it) }
    }

    /**
     * Once the text is longer than one character and posting is already enabled, the button is
     * left as it is. Shorter text, or a disabled button, always triggers a full recheck.
     */
    private fun onDoubtTextChanged(doubtTextMutable: String) {
        doubtText = doubtTextMutable
        if(doubtText.length >1) {
            if(postEnabled) {
                return
            }
        }
        updatePostButton()
    }

    private fun onImageUploadStateChanged(uploadResult: RequestResult<*>?) {
        if (uploadResult != null) {
            handleImageUploadResult(uploadResult)
        }

    }

    /**
     * A null count is ignored; any other value rechecks the button.
     */
    private fun onImageCountChanged(integer: Int?) {
        when (integer) {
            null -> return
            else -> updatePostButton()
        }
    }

    private fun onPostStateChanged(result: RequestResult<*>) {
        handlePostResult(result)
    }

    /**
     * Placeholders count as images, so a draft with only a running upload is not empty.
     */
    private fun isDoubtEmpty() = doubtText.isEmpty() && imageUrls.size == 0

    /**
     * Sends the picked or rotated image to UCrop. The cropped file goes to the cache directory,
     * and the result returns to onActivityResult, which uploads it.
     */
    private fun startImageCrop(uri: Uri) {

        // A random name per crop keeps earlier crops in the cache from being overwritten.
        val imageUuid = UUID.randomUUID().toString() + ".png"

        val cropOptions = UCrop.of(
            uri,
            Uri.fromFile(
                File(
                    context?.cacheDir,
                    imageUuid
                )
            )
        )

        cropOptions.withAspectRatio(1f, 1f)
        cropOptions.withMaxResultSize(1000, 1000)
        cropOptions.withOptions(configureCropOptions(UCrop.Options()))

        if (context != null) {
            // Passing the fragment makes the crop result come back to this fragment's
            // onActivityResult with UCrop.REQUEST_CROP.
            cropOptions.start(requireContext(), this@AddDoubtFragment)
        }
    }

    /**
     * Extras are built only when entityId is non-null, so a null id neither tracks nor opens any
     * screen.
     */
    private fun openCategoryOrTagScreen() {
        val extrasObj = entityId?.let {
            AddDoubtCategoryActivity.AddDoubtCategoryStartExtras(
                entityId ?: "",
                subjectId ?: "",
                doubtText,
                imageUrls,
                premiumCourse,
                examScreen,
                courseName,
                uploadedImages,
                goalBundle
            )
        }

        // With a non-empty id and no goal bundle, the category screen opens. A goal bundle, or an
        // empty id, opens DorlaViaActivity instead.
        if (extrasObj != null) {
            trackCategoryEntry(entityId?:"", premiumCourse)
                if ((entityId ?:"").length > 0 ) {
                    if(goalBundle== null) {
                        if (context != null)
                            AddDoubtCategoryActivity.launch(requireContext(), extrasObj)
                    }else {
                        DorlaViaActivity.start(requireContext(), extrasObj)
                    }
                } else {
                    DorlaViaActivity.start(requireContext(), extrasObj)
                }
        }
    }

    /**
     * Does nothing before initAdapter has run, because the observers can fire before the adapter
     * exists.
     */
    private fun refreshImageAdapter() {
        if (::adapter.isInitialized) {

            val items = buildAdapterItems()
            // Starts at 1, the attachments index in buildAdapterItems, and the loop confirms it by
            // type.
            var pos = 1
            items.forEachIndexed { index, item ->
                run {
                    if (item is DoubtAttachments) {
                        pos = index
                        return@forEachIndexed
                    }
                }
            }

            adapter.notifyItemChanged(pos)

            val smoothScroller = LinearSmoothScroller(context)
            // Scrolls to the last row so that the newly changed attachments are visible.
            smoothScroller.targetPosition = adapter.items.size - 1
            requireView().findViewById<RecyclerView>(com.dornerio.tbapp.doubt.R.id.recyclerview).layoutManager?.startSmoothScroll(smoothScroller)

            updatePostButton()
        }
    }

    private fun checkGalleryPermission() {
        requestStoragePermissions()
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile(imageFileName, ".jpg", storageDir
        ).apply {
            cameraImagePath = absolutePath
        }
    }


    /**
     * Applies the crop screen's colours and settings to the given options
     *
     * @param options The UCrop options object that the crop options are set to
     */
    private fun configureCropOptions(options: UCrop.Options): UCrop.Options {
        val colour = R.color.dodger_blue
        options.setFreeStyleCropEnabled(true)
        options.useSourceImageAspectRatio()
        options.setCompressionQuality(100)
        options.setCropFrameColor(resources.getColor(colour))
        options.setActiveControlsWidgetColor(resources.getColor(colour))
        options.setCropGridColor(resources.getColor(colour))
        options.setToolbarColor(resources.getColor(colour))
        // Decoding allows bitmaps up to 10000 pixels on a side, so large photos can be cropped.
        options.setMaxBitmapSize(10000)
        return options
    }


    /**
     * Starts the camera only when some app can handle the capture intent and a target file can be
     * created. Otherwise, including on an IOException, nothing happens and the user gets no
     * message.
     */
    private fun dispatchCameraIntent() {
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
                val photoFile: File? = try {
                    createImageFile()
                } catch (ex: IOException) {
                    null
                }
                photoFile?.also {
                    // The authority must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".com.dornerio.tbapp.provider",
                        it
                    )
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    // 100 is the camera request code that onActivityResult checks.
                    startActivityForResult(takePictureIntent, 100)
                }
            }
        }
    }
    /**
     * Reports the image count as 0 or 1, not the real number. The type is Select for a premium
     * course, Course for another course, Global for no id, and ZalteTia whenever a goal bundle
     * exists. Example: id "x", not premium, no goal gives Course.
     */
    private fun trackCategoryEntry(entityId: String, premiumCourse: Boolean) {
        val properties = TypedCount()
       if(imageUrls.size >0) {
           properties.count = 1
       } else {
           properties.count = 0
       }

        if (entityId.length > 0 ) {

            if (premiumCourse) {
                properties.type = "Select"
            } else {
                properties.type = "Course"
            }

        } else {
            properties.type = "Global"
        }

        if (goalBundle != null) {
            properties.type = "ZalteTia"
        }

        Analytics.trackEvent(CategorySelectedEvent(properties), context)
    }

    /**
     * Exam-screen doubts are posted from here; all others continue on the category or tag screen.
     */
    private fun onPostClicked() {
        if (examScreen) {
            submitDoubt()
        } else {
            openCategoryOrTagScreen()
        }
    }

    /**
     * Loading needs no action; a success with null data is ignored by onPostSuccess.
     */
    private fun handlePostResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Loading<*> -> {

            }

            is RequestResult.Success<*> -> {
                onPostSuccess(result)

            }

            is RequestResult.Error -> {
                val message = getString(StringUtil.stringSwitcher(R.string.doubt_could_not_be_posted, examScreen))
                ToastUtils.showErrorToast(requireContext(), message)
            }
            null -> {}
        }
    }

    /**
     * The adapter gets the view model, so item views can report changes through it.
     */
    private fun initAdapter() {
        adapter = DrameVoAdapter(buildAdapterItems(), viewModel)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.doubt.R.id.recyclerview).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.doubt.R.id.recyclerview).adapter = adapter
    }

    /**
     * Both attach controls lead to the same storage-permission request.
     */
    private fun initClickListeners() {
        requireView().findViewById<ImageView>(com.dornerio.tbapp.doubt.R.id.close_iv).setOnClickListener {
            onCloseButtonClicked(
                it
            )
        }
        requireView().findViewById<ImageView>(com.dornerio.tbapp.doubt.R.id.camera_iv).setOnClickListener {
            onCameraButtonClicked(
                it
            )
        }
        requireView().findViewById<TextView>(com.dornerio.tbapp.doubt.R.id.attach_image_tv).setOnClickListener {
            onAttachImageClicked(
                it
            )
        }
        requireView().findViewById<ImageView>(com.dornerio.tbapp.doubt.R.id.attach_file_iv).setOnClickListener {
            onAttachFileClicked(
                it
            )
        }
        requireView().findViewById<Button>(com.dornerio.tbapp.doubt.R.id.post_tv).setOnClickListener { onPostButtonClicked(it) }
    }

    /**
     * Scoped to this fragment, so the model lasts as long as the fragment does, not the activity.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProvider(
                this,
                AddDoubtViewModelFactory()
            ).get(AddDoubtViewModel::class.java)
    }

    /**
     * Runs after readArguments, because examScreen picks the button and header text. The button is
     * set once here, before any LiveData arrives.
     */
    private fun initViews() {
        requireView().findViewById<Button>(com.dornerio.tbapp.doubt.R.id.post_tv).text = getString(StringUtil.stringSwitcher(R.string.next, examScreen))
        requireView().findViewById<TextView>(com.dornerio.tbapp.doubt.R.id.ask_a_doubt_header_tv).text = getString(StringUtil.stringSwitcher(R.string.ask_a_doubt, examScreen))
        initAdapter()
        updatePostButton()
    }

    /**
     * Posting FeedbackEvent("post_doubt") also reaches this fragment's own onEventMainThread while
     * it is registered, which posts the sticky "open_doubts" event too.
     */
    private fun onPostSuccess(result: RequestResult.Success<*>) {
        if (result.data != null) {
            val message = getString(StringUtil.stringSwitcher(R.string.doubt_posted_success, examScreen))
            ToastUtils.showToast(requireContext(), message)
            trackDoubtPosted(result)
            EventBus.getDefault().post(FeedbackEvent("post_doubt"))
            requireActivity().finish()
        }
    }

    /**
     * Each upload produces Loading first, which adds a placeholder, and then Success or Error,
     * each of which removes one.
     */
    private fun handleImageUploadResult(uploadResult: RequestResult<*>?) {
        when (uploadResult) {
            is RequestResult.Loading<*> -> {

                showImageLoading()
            }
            is RequestResult.Success<*> -> {

                handleImageUploaded(uploadResult)
            }

            is RequestResult.Error -> {
                // remove drops only the first placeholder, so each failed upload clears exactly
                // one of several in flight.
                imageUrls.remove(LOADING_KEY)
                refreshImageAdapter()
            }
            null -> {}
        }
    }

    private fun showImageLoading() {
        imageUrls.add(LOADING_KEY)
        refreshImageAdapter()
    }

    /**
     * Replaces one placeholder with the first returned URL. Example: ["u1","loading","loading"]
     * becomes ["u1","loading","u2"] after one success.
     */
    private fun handleImageUploaded(uploadResult: RequestResult.Success<*>?) {
        if (uploadResult != null) {
            val result = uploadResult.data
            if (result != null && result is DoubtImageResponse) {
                val imageResponse = uploadResult.data
                imageUrls.remove(LOADING_KEY)
                // Only the first image URL in the response is kept; a response without images
                // still removes the placeholder and records the upload data.
                imageResponse.data.images?.get(0)?.let { imageUrls.add(it) }
                uploadedImages.add(imageResponse.data)
                refreshImageAdapter()
            }
        }
    }

    /**
     * Posts with the single default tag. For premium courses it also logs a click, labelled with
     * the post button's current text.
     */
    private fun submitDoubt() {
        viewModel.postDoubt(buildPostBody(), defaultDoubtTags())
        if (premiumCourse) {
            Analytics.trackEvent(
                SelectScreenClickEvent(
                    AddDoubtCategoryActivity().buildCourseEvent(
                        entityId ?: "",
                        courseName,
                        "SelectCourseEntity",
                        requireView().findViewById<Button>(com.dornerio.tbapp.doubt.R.id.post_tv).text.toString(),
                        ""
                    )
                ),
                requireContext()
            )

        }
    }

    /**
     * onPostSuccess passes only non-null data, so in practice only a DraftDoubtResponse is
     * tracked; any other payload type skips analytics.
     */
    private fun trackDoubtPosted(result: RequestResult.Success<*>) {
        val data = result.data
        if (data == null || data is DraftDoubtResponse) {
            val doubt = result.data as DraftDoubtResponse
            val properties = DoubtsAttributes()
            doubt.doubt?.id?.let {
                properties.doubtID = it
            }
            // This is the same precedence as getBodyType, mapped to analytics labels. "product"
            // becomes "Course", and a goal bundle overrides everything with "ZalteTia",
            // including the global case.
            properties.type = if (entityId != null && entityId!!.length > 0) if (examScreen) "target" else "product" else "Global"
            if (properties.type == "product") {
                properties.type = "Course"
            }

            if(goalBundle != null) {
                properties.type = "ZalteTia"
            }

            // hasImage is only ever set to true; with no images it keeps DoubtsAttributes'
            // default.
            if(imageUrls.size > 0) {
                properties.hasImage = true
            }

            Analytics.trackEvent(DoubtsPostedEvent(properties), requireContext())
        }
    }




    /**
     * Dims the button to half opacity when disabled and keeps postEnabled in step with it.
     */
    private fun setPostButtonEnabled(isEnabled: Boolean) {
        val view = requireView().findViewById<Button>(com.dornerio.tbapp.doubt.R.id.post_tv)
        if (isEnabled) {
            view.isEnabled = true
            view.alpha = 1f
            postEnabled = true
        } else {
            view.isEnabled = false
            view.alpha = 0.5f
            postEnabled = false
        }
    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(com.dornerio.tbapp.doubt.R.layout.add_doubt_fragment, container,false)
    }

    /**
     * Pairs with the registration in onViewCreated, so each view registers exactly once.
     */
    override fun onDestroyView() {
        // Unregister from event bus
        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    /**
     * Either key closes the screen and leaves a sticky "open_doubts" event behind for whichever
     * later subscriber reads it.
     */
    fun onEventMainThread(doubtsEventBus: FeedbackEvent) {

        if (doubtsEventBus.key == "post_doubt" || doubtsEventBus.key == "exit_doubt_posting") {
            EventBus.getDefault().postSticky(FeedbackEvent("open_doubts"))
            (requireActivity()).finish()
        }

    }

    /**
     * The event's data is an index into uploadedImages, and must match the position of the deleted
     * image.
     */
    fun onEventMainThread(addCommentEvent: AddCommentEvent) {
        if (addCommentEvent.getLabel() == "on_img_delete") {
            updatePostButton()
            uploadedImages.removeAt(addCommentEvent.getData() as Int)
        }
    }

    /**
     * Example: three uploaded images plus one running upload make four entries, so the camera is
     * refused.
     */
    fun onCameraRequested() {
        if (imageUrls.size < maxImageCount) {
            dispatchCameraIntent()
        } else {
            ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }

    /**
     * Starts the gallery pick with galleryRequestCode; the chosen image then goes through cropping
     * before upload.
     */
    fun pickImageFromGallery() {
        if (imageUrls.size < maxImageCount) {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            startActivityForResult(intent, galleryRequestCode)
        } else {
            ToastUtils.showToast(context, getString(R.string.atmax_images))
        }
    }


    /**
     * Registers for EventBus first, reads the arguments before building views, and creates the
     * view model before observing it or giving it to the adapter.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        readArguments()
        initViewModel()
        observeViewModel()
        initViews()
        initClickListeners()
    }

    /**
     * Gallery picks go to cropping, camera photos go to rotation then cropping, and crop results
     * go to upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == galleryRequestCode && resultCode == RESULT_OK && data != null && context != null) {

                val imageUri = data.data
                if(imageUri != null)
                    startImageCrop(imageUri)

            } else if (requestCode == 100 && resultCode == RESULT_OK) {
                handleCameraResult()
            }
            else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
                val croppedUri = UCrop.getOutput(data)
                if (croppedUri != null) {
                    uploadImage(croppedUri)
                }

            } else {
                // Reached on any cancelled result and on any request code not matched above.
                if (context != null)
                    Toast.makeText(context, "No image was selected", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            if (context != null)
                Toast.makeText(context, getString(R.string.could_not_get_image), Toast.LENGTH_SHORT)
                    .show()
        }

    }

    /**
     * Results are handed to the shared permission handler, which decides what the grant or denial
     * leads to.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * Reads the full photo from cameraImagePath, turns it upright using EXIF, saves it to the
     * media store and crops the saved copy. A null result from rotation stops the flow quietly.
     */
    private fun handleCameraResult() {
        val imageUri = Uri.fromFile(File(cameraImagePath))

        val rotatedImage = rotateImageIfNeeded(
            MediaStore.Images.Media.getBitmap(
                requireActivity().contentResolver,
                imageUri
            ), cameraImagePath
        )
        if (rotatedImage != null) {
            startImageCrop(rotatedImage)
        }

    }
    private fun createImageItem(): DoubtAttachments {
        return DoubtAttachments(imageUrls)
    }


    /**
     * Example: a 90 degree turn of a 4000x3000 bitmap returns a 3000x4000 one.
     */
    fun rotateBitmap(inputBitmap: Bitmap, degree: Float): Bitmap {
        // Create a new matrix object
        val matrix = Matrix()
        // Set up the rotation by the given angle in degrees
        matrix.postRotate(degree)
        // Rotate the bitmap
        return Bitmap.createBitmap(
            inputBitmap, 0, 0, inputBitmap.width, inputBitmap.height, matrix, true
        )
    }

    /**
     * A scale of -1 on an axis mirrors the image across it; for example, horizontal gives scale
     * (-1, 1).
     */
    fun flipBitmap(src: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.preScale(
            if (horizontal) -1f else 1f,
            if (vertical) -1f else 1f
        )
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    /**
     * The bitmap is stored in the media store under the title "Title", and the returned path
     * string is parsed as a Uri.
     */
    fun saveBitmapToUri(inContext: Context, bitmap: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        val path = ImageUtils.saveImageToMediaStore(inContext.contentResolver, bitmap, "Title", null)
        return Uri.parse(path)
    }

    /**
     * The EXIF data is read from the file path, not from the bitmap, so the path must be the
     * original camera file.
     */
    @Throws(IOException::class)
    fun rotateImageIfNeeded(bitmap: Bitmap?, path: String?): Uri? {
        if (path == null) return null
        val oExif = ExifInterface(path)

        // A missing orientation tag defaults to the normal orientation, so the bitmap is kept as
        // is.
        val orientation = oExif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )


        if (bitmap == null) return null

        // Orientations that combine a rotation and a mirror (transpose, transverse) are left
        // unchanged, as is the normal one.
        var rotatedBitmap: Bitmap? = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(
                bitmap,
                270f
            )
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(
                bitmap,
                180f
            )
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(
                bitmap,
                90f
            )
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flipBitmap(
                bitmap,
                horizontal = true,
                vertical = false
            )
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> flipBitmap(
                bitmap,
                horizontal = false,
                vertical = true
            )

            else -> bitmap
        }

        // rotatedBitmap is non-null here, because bitmap was checked above and each branch returns
        // a bitmap.
        return saveBitmapToUri(
            requireContext(),
            rotatedBitmap!!
        )

    }

    /**
     * The exit flag is set before onBackPressed because dismissing the dialog afterwards triggers
     * onExitDialogDismissed, which clears the flag again.
     */
    override fun onConfirm() {
        val activity = (activity as AddDoubtActivity)
        activity.setExitClicked(true)
        getActivity()?.onBackPressed();
        if (::alertDialog.isInitialized) {
            alertDialog.dismiss()
        }
    }
}
