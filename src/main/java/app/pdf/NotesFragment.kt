/*
 * Shows a module's notes in a RecyclerView, lets the user add and delete text and image notes, and
 * renders all notes into a PDF. onViewCreated runs init, which reads the arguments, builds the
 * list, binds the view models and loads notes; results come back through LiveData observers. Edits
 * arrive from EventBus events (received only between onStart and onStop), from button clicks and
 * from onImageCaptured. Each edit copies viewModel.notes, changes and renumbers the copy, submits
 * it and reports it to the view model. storedPath and storedName are ExportState values:
 * readArguments overwrites them, and loading, upload and PDF code read them.
 */
package app.pdf

import app.core.Event2
import app.pdf.ExportState.storedName
import app.pdf.ExportState.storedPath
import app.coursevideo.CourseVideoViewModel
import app.coursevideo.ResourcesViewModelFactory
import app.course.ui.TormeLixViewModel
import app.image.ImageUtils
import app.image.KeyboardUtils
import app.image.ToastUtils
import app.image.UiUtils
import app.toast.toLiveData
import app.viewmodel2.SimpleViewModelFactory
import app.tormelix.NoteAdapter
import app.tormelix.NoteItemDecoration
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.PostModuleNotesWorker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.WorkManagerUtil
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesClickedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotesEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus
import java.util.concurrent.Executors
import solvavio.PrinoVexViewModel

class NotesFragment : BaseFragment() {
    /**
     * newInstance only attaches the bundle; readArguments reads its keys later, when the view is
     * created.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle): NotesFragment {
            val fragment = NotesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }



    lateinit var viewModel: TormeLixViewModel
    lateinit var courseVideoViewModel: CourseVideoViewModel
    lateinit var courseVideoSharedViewModel: PrinoVexViewModel
    /**
     * Copied from the shared view model's enrolled flag (null counts as false); when true,
     * loadNotes reads offline notes even with a network.
     */
    private var notesEnabled: Boolean = false
    /**
     * Records that adjustForKeyboard set a bottom margin, so a zero keyboard height resets the
     * margin only once.
     */
    private var hasBottomMargin = false

    private var isFromMasterclass = false

    private lateinit var adapter: NoteAdapter

    private lateinit var itemDecorator: NoteItemDecoration

    /**
     * One shared instance is appended to the adapter's list; submitNotes uses equality with this
     * instance to avoid adding it twice.
     */
    private val downloadItem = DownloadNotes("Download Notes")
    /**
     * Set from the module name at each download start and read back through getPdfFileName when
     * saving.
     */
    private var pdfFileName = ""
    private var parentId =""
    private var parentType =""

    private var lessonId=""
    /**
     * Stops a second PDF generation from starting while one runs; generatePdf clears it in its
     * finally block.
     */
    private var isDownloading = false



    /**
     * Builds a one-time PostModuleNotesWorker request: storedPath goes under "moduleId",
     * storedName under "productId", plus the parent, lesson and masterclass values from the
     * arguments.
     */
    private fun enqueueNotesUpload() {


        val workRequest: OneTimeWorkRequest.Builder = OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java)

        val inputDataBuilder = Data.Builder()
        inputDataBuilder.putString("moduleId", storedPath)
        inputDataBuilder.putString("productId", storedName)
        inputDataBuilder.putString("parentId", parentId)
        inputDataBuilder.putBoolean("isFromNonCourse",isFromMasterclass)
        inputDataBuilder.putString("parentType", parentType)
        inputDataBuilder.putString("lessonId", lessonId)
        workRequest.setInputData(inputDataBuilder.build())

        workRequest.addTag(WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.getTag())

        // If the fragment is detached there is no context, so the request is built but never
        // enqueued.
        val appContext: Context? = context
        if (appContext != null) {
            WorkManagerUtil
                .enqueueIfNotActive(
                    workRequest.build(),
                    appContext,
                    WorkManagerUtil.WorkerTypes.POST_MODULE_NOTES.name,
                    false,
                    null
                )
        }
    }

    /**
     * Uses noteId as the list position: a note with noteId 2 replaces the third element of a copy
     * of notes. So noteId must be a valid index, which renumberNotes keeps true after each add.
     */
    private fun handleNoteUpdate(event: Event2<*>) {
        // A null event content returns before anything changes.
        val updatedNote = event.getContent() as Note? ?: return
        val currentNotes = viewModel.notes.toMutableList()
        currentNotes.set(updatedNote.noteId, updatedNote)
        submitNotes(currentNotes)
        viewModel.postScreenshot(updatedNote, storedPath)
    }

    private fun handleKeyboardHeight(height: Int) = adjustForKeyboard(height)

    private fun onFetchResult(result: RequestResult<*>) = handleFetchResult(result)

    private fun onUploadResult(result: RequestResult<*>) = handleUploadResult(result)

    private fun onContentChanged(content: Any) = handleNewContent(content)

    /**
     * Only a non-null true content enqueues the upload; null and false are ignored.
     */
    private fun onUploadTrigger(event: Event2<*>) {
        val shouldUpload = event.getContent() as Boolean?
        if (shouldUpload ?: false) {
            enqueueNotesUpload()
        }
    }


    /**
     * A Note goes through addNote. Any other content is cast to String and shown as a toast, and
     * only while the fragment is not resumed.
     */
    private fun handleNewContent(content: Any) {
        when (content) {
            is Note -> addNote(content)
            else -> if (!isResumed) Common.showToast(requireContext(), content as String)
        }
    }

    /**
     * Success shows the list, Error falls back, and Loading does nothing.
     */
    private fun handleFetchResult(result: RequestResult<*>) =
        when (result) {
            is RequestResult.Success<*> -> showNotesList(result)
            is RequestResult.Error -> handleFetchError()
            is RequestResult.Loading -> Unit
        }

    /**
     * Only Success is acted on, and onUploadSuccess has an empty body.
     */
    private fun handleUploadResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> Unit
            is RequestResult.Success<*> -> onUploadSuccess(result)
            else -> Unit
        }
    }

    /**
     * With a network, a fetch error shows the empty state. Without one, offline notes are
     * requested for storedPath, and the result returns through notesState into handleFetchResult.
     */
    private fun handleFetchError() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
        } else {
            viewModel.getOfflineUserModuleNotes(storedPath)
        }
    }

    /**
     * Null or empty data gives the empty state, not an empty list.
     */
    private fun showNotesList(success: RequestResult.Success<*>) {
        @Suppress("UNCHECKED_CAST") val notes = success.data as MutableList<Any>?
        if (notes.isNullOrEmpty()) {
            showEmptyState()
        } else {
            requireView().findViewById<RecyclerView>(R.id.notes_rv).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.no_notes_item).visibility = View.GONE
            submitNotes(notes)
        }
    }

    /**
     * Wires the add-note button here, so it gets a listener only once the empty state is shown.
     */
    private fun showEmptyState() {
        setupAddNoteButton()
        activity?.let { KeyboardUtils.hideKeyboard(it) }
        requireView().findViewById<RecyclerView>(R.id.notes_rv).visibility = View.GONE
        requireView().findViewById<View>(R.id.no_notes_item).visibility =
            View.VISIBLE
    }

    /**
     * viewModel.notes gets a copy without the download entry; the adapter gets a separate copy
     * that may have it appended. Example: [Note "hi", AddNotesItem] is shown as [Note,
     * AddNotesItem, DownloadNotes]. [Note "new_note_$"] alone gets no download entry.
     */
    private fun submitNotes(notes: List<Any>) {
        viewModel.notes = notes.toMutableList()

        val list=notes.toMutableList()

        // An empty list skips showRecyclerView and the download entry, and the adapter receives an
        // empty list.
        if (notes.size > 0) {
            showRecyclerView()
            // The download entry is offered once a note that is not an empty placeholder exists
            if (!list.contains(downloadItem)) {
                list.firstOrNull { it is Note && it.text != "new_note_$" }?.let {

                    list.add(downloadItem)
                }

            }
        }


        adapter.submitList(list)
    }


    /**
     * Sets noteId to each note's position in the whole list, counting non-Note rows. [Note, Note,
     * AddNotesItem] gives ids 0 and 1.
     */
    private fun renumberNotes(updated: MutableList<Any>) {
        updated.forEachIndexed { index, item ->
            if (item is Note) item.noteId = index
        }
    }

    private val list: MutableList<Any> = mutableListOf()



    /**
     * The order matters. storedPath must be read before the adapter takes it. The view models must
     * exist before observers bind to them. loadNotes runs last so its results reach the observers.
     */
    private fun init() {
        readArguments()
        initRV()
        initAdapter()
        initViewModel()
        initViewModelObservers()
        loadNotes()
    }

    private fun initAdapter() {
        adapter =
            NoteAdapter(
                requireContext(),
                requireActivity(),
                storedPath
            )
        itemDecorator = NoteItemDecoration(requireContext(), isLandScape)
        requireView().findViewById<RecyclerView>(R.id.notes_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.notes_rv).addItemDecoration(itemDecorator)
    }

    private fun initRV() {
        // Turning off change animations means an in-place item update redraws the row without a
        // cross-fade.
        requireView().findViewById<RecyclerView>(R.id.notes_rv).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        (requireView().findViewById<RecyclerView>(R.id.notes_rv).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
    }

    private fun initViewModel() {
        // The shared view model is scoped to the activity, so other fragments in that activity see
        // the same instance. The other two are scoped to this fragment.
        courseVideoSharedViewModel = ViewModelProvider(requireActivity()).get(PrinoVexViewModel::class.java)
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(TormeLixViewModel::class) { TormeLixViewModel(requireContext()) }).get(TormeLixViewModel::class.java)
        courseVideoViewModel = ViewModelProvider(this, ResourcesViewModelFactory(resources)).get(CourseVideoViewModel::class.java)
        notesEnabled = courseVideoSharedViewModel.enrolled ?: false
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * bound again by the next init.
     */
    private fun initViewModelObservers() {
        // course video view models
        courseVideoViewModel.noteState.toLiveData().observe(viewLifecycleOwner) {
            handleNoteUpdate(it) }
        courseVideoSharedViewModel.progress.toLiveData().observe(viewLifecycleOwner) {
            // The shared progress value is treated as the keyboard height in pixels.
            handleKeyboardHeight(it) }

        // notes view model
        viewModel.notesState.observe(viewLifecycleOwner) {
            onFetchResult(it) }
        viewModel.moduleNotesState.observe(viewLifecycleOwner) {
            onUploadResult(it) }
        viewModel.screenshotState.observe(viewLifecycleOwner) {
            onContentChanged(it) }
        viewModel.noteUpdated.observe(viewLifecycleOwner) {
            onUploadTrigger(it)
        }
    }

    //ACTION METHODS

    private fun addNote(note: Note) {
        // Works on a copy and places the note by its type. In an empty list, the note goes first,
        // and an image note is followed by an AddNotesItem. Example for text: in [N0, N1, Add], a
        // text note with noteId 0 is inserted at index 1, giving [N0, new, N1, Add] with ids 0 to
        // 2 after renumbering. A note whose type is neither text nor image leaves the list
        // unchanged, but it is still submitted and sent.
        val updatedList = viewModel.notes.toMutableList()

        when {
            updatedList.isEmpty() -> {
                updatedList.add(note)
                if (note.type == "image") updatedList.add(AddNotesItem())
            }

            note.type == "text" -> {
                // If there is a row after the note's position, insert right after it. Otherwise
                // replace a trailing AddNotesItem, or else append.
                if (note.noteId < updatedList.size - 1) {
                    updatedList.add(note.noteId + 1, note)
                } else if (updatedList.last() is AddNotesItem) {
                    updatedList[updatedList.size - 1] = note
                } else {
                    updatedList.add(note)
                }
            }

            note.type == "image" -> {
                // An image always ends up followed by a fresh AddNotesItem. If the last row is not
                // a Note, the image replaces that row.
                if (updatedList.last() is Note) {
                    updatedList.add(note)
                    updatedList.add(AddNotesItem())
                } else {
                    updatedList[updatedList.size - 1] = note
                    updatedList.add(AddNotesItem())
                }
            }
        }

        renumberNotes(updatedList)
        submitNotes(updatedList)
        // renumberNotes changed this same Note object, so noteId is now its final position, and
        // the scroll targets the row after it.
        requireView().findViewById<RecyclerView>(R.id.notes_rv).scrollToPosition(note.noteId + 1)
        courseVideoSharedViewModel.postNavigationEvent()

        // Being offline marks the change as still needing an upload.
        val isUploadRequired = !NetworkUtils.isNetworkAvailable(requireContext())
        viewModel.addNote(
            storedPath,
            note,
            isUploadRequired
        )


    }

    /**
     * A non-zero height sets the bottom margin to height minus 90dp and scrolls by 90dp. For
     * example, at density 3 a 900px keyboard gives 900 − 270 = 630px. Zero clears the margin only
     * if one was set.
     */
    private fun adjustForKeyboard(height: Int) {
        when (height) {
            0 -> {
                if (hasBottomMargin) {
                    (requireView().findViewById<RecyclerView>(R.id.notes_rv).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        0
                    hasBottomMargin = false
                }
            }

            else -> {
                (requireView().findViewById<RecyclerView>(R.id.notes_rv).layoutParams as ViewGroup.MarginLayoutParams).run {
                    bottomMargin = height - UiUtils.dpToPx(90)
                    requireView().findViewById<RecyclerView>(R.id.notes_rv).apply { smoothScrollBy(0, UiUtils.dpToPx(90)) }
                }
                hasBottomMargin = true
            }
        }
        // Needed so the changed margin in the layout params takes effect.
        requireView().findViewById<RecyclerView>(R.id.notes_rv).requestLayout()
    }


    private fun startPdfDownload() {
        // The margin 30 and width 595 are passed to generatePdf again, so they must stay equal to
        // the values given to PdfWriter here.
        val pdfWriter = PdfWriter(resources, 595, 842, 30, 40)
       // A null module name becomes the literal text "null" in the template, giving
       // "null_notes.pdf".
       pdfFileName =
            "${courseVideoSharedViewModel.courseModuleDetails?.entity?.name}_notes.pdf"
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        // The check runs after the executor and handler are created, so a rejected call still
        // creates them. Generation itself runs off the main thread.
        if (!isDownloading) {
            isDownloading = true
            ToastUtils.show(context, "Downloading Notes")
            executor.execute {
                generatePdf(pdfWriter, margin = 30, pageWidth = 595)
            }
        } else {
            ToastUtils.show(context, "Already Downloading...")
        }
    }

    /**
     * Draws in order: the logo, the class titles, the module name, each instructor's photo, name
     * and bio, a divider, a "Your Notes" heading, and then the notes, before saving.
     */
    private fun generatePdf(
        pdfWriter: PdfWriter,
        margin: Int,
        pageWidth: Int
    ) {
        try {
            pdfWriter.run {
                beginDocument()

                drawResourceImage(
                    com.dornerio.tbapp.resource_module.R.drawable.ic_splash_testbook_logo,
                    margin.toFloat(),
                    40f,
                    110,
                    25
                )

                courseVideoSharedViewModel.courseModuleDetails?.basicClassInfo?.titles?.let {
                    drawText2(
                        it,
                        textDx = 0f,
                        textDy = 60f,
                        callResetEn = Color.GRAY,
                        callReset = false
                    )
                }

                courseVideoSharedViewModel.courseModuleDetails?.entity?.name?.let {
                    drawText2(
                        it,
                        textDx = 0f,
                        textDy = 20f,
                        callResetEn = Color.BLACK,
                        callReset = false
                    )

                }
                val instructor = courseVideoSharedViewModel.courseModuleDetails?.entity?.instructors

                instructor?.forEach {
                    val imgInstructor = it.photo

                    val bitmap = loadBitmapFromUrl(imgInstructor)
                    drawImage(
                        bitmap,
                        0f,
                        60f,
                        50,
                        50,
                        false,
                        false
                    )

                    drawText2(
                        it.name.toString(), textDx = 70f,
                        textDy = 20f,
                        callResetEn = Color.BLACK,
                        callReset = false
                    )

                    it.shortBio?.let {
                        drawText2(
                            it,
                            textDx = 0f,
                            textDy = 30f,
                            callResetEn = Color.GRAY,
                            callReset = false
                        )
                    }
                }

                drawLine(
                    -70f,
                    30f,
                    pageWidth - 100,
                    1,
                    Color.parseColor("#646f79")
                )

                drawText2("Your Notes", textDx = 0f, textDy = 30f, callResetEn = Color.BLACK, callReset = false)

                viewModel.notes.forEach { item ->
                    if (item is Note) {
                        when (item.type) {
                            "text" -> {
                                // Placeholder text notes from createNote are left out of the PDF.
                                if (item.text != "new_note_$") {
                                    item.text?.let {
                                        drawText2(
                                            it,
                                            textDx = 0f,
                                            textDy = 30f,
                                            callResetEn = Color.BLACK,
                                            callReset = true
                                        )
                                    }
                                }
                            }

                            "image" -> {
                                // A non-blank imageUrl is preferred; otherwise the image is read
                                // from the offline file path.
                                val bitmap = if (!item.imageUrl.isNullOrBlank()) {
                                    loadBitmapFromUrl(item.imageUrl)
                                } else {
                                    loadBitmapFromFile(item.offlineImagePath)
                                }

                                bitmap?.let {
                                    // Keeps the aspect ratio at full content width. A 1000×500
                                    // bitmap gives scale 0.5, width 595 − 60 = 535, height 267.
                                    val scale = it.height.toFloat() / it.width
                                    val imageWidth = pageWidth - margin * 2
                                    drawImage(
                                        it,
                                        0f,
                                        30f,
                                        imageWidth,
                                        (scale * imageWidth).toInt(),
                                        false,
                                        true
                                    )
                                }
                            }
                        }
                    }
                }

                // Save the document
                context?.let {
                    // Saving is skipped if the fragment has lost its context while generating.
                    saveToDownloads(
                        it,
                        getPdfFileName(),
                    )
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged, and only if it has a message.
            e.message?.let { Log.e("DownloadUtil", it) }
        } finally {
            // Reset even after a failure, so a later download can start.
            isDownloading = false
        }
    }

    fun downloadNotesPdf() = startPdfDownload()

    fun getPdfFileName() = pdfFileName

    /**
     * Removes the row at noteId. If the first note is deleted and fewer than two rows remain, both
     * lists are cleared and the empty state shows. Example: [N0, Add] becomes [Add], so everything
     * is cleared. [N0, N1, Add] becomes [N1, Add], N1 is renumbered to 0, and since the last row
     * is not a Note nothing is appended.
     */
    private fun deleteNote(note: Note) {
        val updatedNotes = viewModel.notes.toMutableList()
        updatedNotes.removeAt(note.noteId)

        if (note.noteId == 0 && updatedNotes.size < 2) {
            viewModel.notes.clear()
            updatedNotes.clear()
            showEmptyState()
        } else {
            // This renumbering counts Note rows only, while renumberNotes counts every row.
            updatedNotes.filterIsInstance<Note>()
                .forEachIndexed { index, item -> item.noteId = index }

            if (updatedNotes.last() is Note) {
                updatedNotes.add(AddNotesItem())
            }
        }
        submitNotes(updatedNotes)

        val isUploadRequired = !NetworkUtils.isNetworkAvailable(requireContext())
        viewModel.deleteNote(
            storedPath,
            note,
            isUploadRequired
        )


    }


    /**
     * The "new_note_$" text marks an empty placeholder, which submitNotes and generatePdf both
     * recognise.
     */
    private fun createNote(noteId: Int) = Note(noteId, "text", "", "", "new_note_$", "", "")

    private fun showRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.notes_rv).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.no_notes_item).visibility =
        View.GONE
    }

    private fun setupAddNoteButton() =
        requireView().findViewById<TextView>(R.id.add_note_tv).setOnClickListener {
            onAddNoteClicked(it)
        }

    private fun onAddNoteClicked(view: View?) {
        // noteId 0 places the note first when addNote sees an empty list.
        addNote(createNote(noteId = 0))

        requireView().findViewById<RecyclerView>(R.id.notes_rv).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.no_notes_item).visibility =
        View.GONE
    }


          /**
           * Only keys that are present overwrite fields. A present key with a null string value
           * becomes the text "null" through toString.
           */
          private fun readArguments() {
            arguments?.let {
                if (it.containsKey("moduleId")) {
                    storedPath = it.getString("moduleId").toString()
                }
                if (it.containsKey("courseId")) {
                    storedName = it.getString("courseId").toString()
                }
                if (it.containsKey("is_from_masterclass")) {
                    isFromMasterclass = it.getBoolean("is_from_masterclass")
                }
                if (it.containsKey("parent_id")) {
                    parentId = it.getString("parent_id").toString()
                }
                if (it.containsKey("parent_type")) {
                    parentType = it.getString("parent_type").toString()


                }
                if (it.containsKey("lesson_id")){
                    lessonId=it.getString("lesson_id").toString()
                }


            }
        }



    /**
     * Online loading happens only with a network and notesEnabled false; every other case reads
     * offline notes.
     */
    private fun loadNotes() {
        if (!NetworkUtils.isNetworkAvailable(requireContext()) || notesEnabled) {
            viewModel.getOfflineUserModuleNotes(storedPath)
        } else {
            viewModel.loadUserModuleNotes(storedPath)
        }
    }

    fun onImageCaptured(
        bitmap: Bitmap,
        timestamp: String
    ) {
        val currentCourseID = storedPath

        // Skipped when detached, because saving needs requireContext.
        if (isAdded) {
            val path = ImageUtils.saveBitmap(
                requireContext(),
                bitmap,
                currentCourseID
            )

            // With notes [N0, Add], the new id is 1, so a text-style insert would land after N0.
            // An empty list gives 0.
            val newID = if (viewModel.notes.isEmpty()){
                0
            }else{
                viewModel.notes.size - 1

            }

            val note = Note(
                newID,
                "image",
                path,
                "",
                "",
                timestamp,
                ""
            )

            // A "loading..." timestamp also sends the note to the course video view model before
            // it is added to the list.
            if(timestamp.equals("loading...", ignoreCase = true)){
                courseVideoViewModel.updateNote(note, storedPath)

            }


            addNote(note)
        }
    }

    //lifecycle CALLBACK METHODS

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("ONATTACH", "yes")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this fragment instance, and its fields, across activity recreation.
        retainInstance = true
        val view =
            inflater.inflate(
                R.layout.video_notes_fragment,
                container,
                false
            )

        return view
    }

    /**
     * greenrobot EventBus delivers events to onEventMainThread methods on the main thread. A
     * delete event removes the note; any other event inserts a placeholder after the note's
     * position.
     */
    fun onEventMainThread(notesChangedEvent: NotesChangedEvent) {
        val notePosition = notesChangedEvent.note
        if (notesChangedEvent.isNoteDelete) {
            deleteNote(notePosition)
        } else {
            addNote(createNote(notePosition.noteId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    override fun onPause() {
        super.onPause()
        // Each pause asks the view model to check the notes for storedPath.
        viewModel.checkIsNoteUpdated(storedPath)
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the shared view model as enrolled, so the next init sets notesEnabled and
        // loadNotes reads offline notes.
        courseVideoSharedViewModel.enrolled = true
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events are handled only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because its setup calls requireView.
        init()
    }

    fun onEventMainThread(addNotesClickedEvent: AddNotesClickedEvent) {
        // Inserts an empty placeholder after the clicked position.
        addNote(createNote(addNotesClickedEvent.position))
    }


    fun onEventMainThread(downloadEvent: DownloadNotesEvent) {
        // A download event only requests storage permission here; the PDF is produced through
        // downloadNotesPdf.
        requestStoragePermission()
    }



    private fun onUploadSuccess(result: RequestResult.Success<*>) {}



}
