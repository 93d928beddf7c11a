/*
 * Renders a multi-page PDF with PdfDocument by moving one shared cursor (x, y) and drawing images,
 * text, bullet dots and lines at it, then saves the result under Downloads and opens it in an
 * external viewer. beginDocument must run first, because it starts the first page and sets the
 * lateinit canvas that every draw method uses. saveToDownloads must run last, because it finishes
 * the current page and closes the document. Each draw step moves the cursor relatively and calls
 * checkPageBreak, which starts a new page once the cursor enters the bottom margin. Bitmaps are
 * loaded from files, URLs or resources and are shrunk by scaleBitmap before drawing.
 */
package app.pdf

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.image.PdfDownloadState
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL

/**
 * width and height are the page size in PDF points. width22 serves both as the top offset on
 * continuation pages and as the bottom margin that checkPageBreak tests.
 */
open class PdfWriter(
    private val resources: Resources,
    private val width: Int,
    private val height: Int,
    height11: Int,
    private val width22: Int
) {

    /**
     * Owned by this writer, filled page by page, and closed by saveToDownloads.
     */
    private val pdfDocument: PdfDocument = PdfDocument()
    private lateinit var pageInfo: PdfDocument.PageInfo
    private lateinit var page: PdfDocument.Page
    private lateinit var canvas: Canvas

    /**
     * The cursor and the page counter live in the companion, so every PdfWriter instance shares
     * them. beginDocument resets x and y but leaves count, which numbers the next page started.
     */
    companion object {
        private var x: Float = 0f
        private var y: Float = 0f
        private var count = 1
    }

    /**
     * Moves the shared cursor by a relative amount and then checks for a page break, so any draw
     * that goes through it may land at the top of a fresh page.
     */
    private fun moveBy(dx: Float, dy: Float) {
        x += dx
        y += dy
        checkPageBreak()
    }

    private fun advanceY(dy: Int) {
        y += dy
        checkPageBreak()
    }

    /**
     * Finishes the current page and starts the next one, numbered by the incremented count. y
     * restarts at the width22 top offset, while x keeps its value.
     */
    private fun newPage() {
        pdfDocument.finishPage(getPage())
        count++
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, count).create()
        setPageInfo(pageInfo)
        val page = pdfDocument.startPage(getPageInfo())
        setPage(page)
        val canvas = getPage().canvas
        setCanvas(canvas)
        y = width22.toFloat()
    }

    /**
     * Example: with height 842, width22 40 and y at 810, the test gives 850 > 842, so a new page
     * starts and y becomes 40.
     */
    private fun checkPageBreak() {
        if (y + width22 > height) {
            newPage()
        }
    }

    /**
     * Moves by (imgDx, imgDy) and draws the bitmap with its top-left corner at the cursor.
     * checkSize is the vertical room the image needs and line20 is the longest side allowed after
     * scaling. callReset adds a bullet dot, and callAdvance moves the cursor below the image
     * afterwards.
     */
    fun drawImage(
        bitmap: Bitmap?,
        imgDx: Float,
        imgDy: Float,
        line20: Int,
        checkSize: Int,
        callReset: Boolean,
        callAdvance: Boolean
    ) {
        moveBy(imgDx, imgDy)
        // This second check reserves checkSize plus the bottom margin, so an image taller than the
        // space left on the page moves to the next page instead of running past the bottom.
        if (y + checkSize + width22 > height) {
            newPage()
        }
        if (bitmap != null) {
            // Passing false lets resizeBitmap recycle the caller's bitmap whenever a resize
            // happens, so the caller must not draw that bitmap again afterwards.
            val scaledBitmap = scaleBitmap(bitmap, line20, false)
            if (callReset) {
                val pn = Paint()
                pn.color = Color.parseColor("#646f79")
                // The bullet dot has radius 2 and sits at the cursor, and the image is shifted 5
                // points right to clear it.
                getCanvas2().drawCircle(x, y, 2f, pn)
                getCanvas2().drawBitmap(scaledBitmap, x + 5, y, Paint())
            } else {
                getCanvas2().drawBitmap(scaledBitmap, x, y, Paint())
            }
        }

        if (callAdvance)
            advanceY(checkSize)
    }

    /**
     * Moves down by dy plus pt first, then draws the resource scaled to image33 by pt with its
     * top-left corner at the new cursor. The cursor is not advanced past the image.
     */
    fun drawResourceImage(resId: Int, dx: Float, dy: Float, image33: Int, pt: Int) {
        moveBy(dx, dy + pt)
        val bitmap =
            Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, resId), image33, pt, true)
        getCanvas2().drawBitmap(bitmap, x, y, Paint())
    }

    /**
     * callResetEn is the text colour. The text baseline sits at the cursor y, and with callReset a
     * bullet dot is drawn and the text is offset 5 right and 2 down.
     */
    fun drawText2(text: String, textDx: Float, textDy: Float, callResetEn: Int,callReset:Boolean) {
        moveBy(textDx, textDy)
        val paint = Paint()
        paint.color = callResetEn
        if (callReset) {
            val pn = Paint()
            pn.color = Color.parseColor("#646f79")
            getCanvas2().drawCircle(x, y, 2f, pn)
            getCanvas2().drawText(text, x + 5, y + 2, paint)
        } else {
            getCanvas2().drawText(text, x, y, paint)
        }
    }

    /**
     * Any failure, including a null path, is caught; the stack trace is printed and null is
     * returned.
     */
    fun loadBitmapFromFile(wtrappedURL: String?): Bitmap? {
        return try {
            val imageFile = File(wtrappedURL)
            val options = BitmapFactory.Options().apply {
                inScaled = false
            }
            val bitmap = FileInputStream(imageFile).use { BitmapFactory.decodeStream(it) }
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Any failure, such as a null or malformed URL or a network error, is swallowed silently and
     * yields null. Decoding uses inScaled false, so no density scaling is applied.
     */
    fun loadBitmapFromUrl(inputUrl: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {

            val normalizedUrl = normalizeUrl(inputUrl)
            val url = URL(normalizedUrl)
            val options = BitmapFactory.Options().apply {
                inScaled = false
            }
            // The stream is opened through Firebase Performance's instrumented connection and
            // closed by use once decoding ends.
            bitmap = FirebasePerfUrlConnection.openStream(url).use { stream ->
                BitmapFactory.decodeStream(
                    stream,
                    Rect(),
                    options
                )
            }
        } catch (e: Exception) {
        }
        return bitmap
    }

    /**
     * Starts the first page with number count and puts the cursor at the top-left corner, without
     * the width22 offset that later pages get. It must run before any draw call, because it
     * initialises the lateinit canvas.
     */
    fun beginDocument() {
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, count).create()
        setPageInfo(pageInfo)
        val page = pdfDocument.startPage(getPageInfo())
        setPage(page)
        val canvas = getPage().canvas
        setCanvas(canvas)
        y = 0f // Reset y-coordinate for the new document
        x = 0f // Reset x-coordinate for the new document
    }

    /**
     * Finishes the current page, then writes the document. Below Android Q it writes straight into
     * the public Downloads folder. Otherwise it inserts a MediaStore Downloads entry and also
     * writes a copy into the app-specific Downloads directory. In both branches, the file shared
     * through FileProvider and opened in the viewer is the one written directly with File.
     */
    fun saveToDownloads(context: Context, fileName: String) {
        pdfDocument.finishPage(getPage())
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val file =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)

            try {
                // createNewFile leaves an existing file in place, and FileOutputStream then
                // overwrites its content.
                file.createNewFile()
                val fileOutputStream = FileOutputStream(file)
                pdfDocument.writeTo(fileOutputStream)
                pdfDocument.close()
                fileOutputStream.close()
                val fileUri: Uri =
                    FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + PdfDownloadState.PdfDownloader.fileProviderSuffix,
                        file
                    )
                PdfDownloadState.PdfDownloader.openWithExternalViewer(fileUri, fileName,context, PdfDownloadState.PdfDownloader.pdfMimeType)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            try {
                val resolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, PdfDownloadState.PdfDownloader.pdfMimeType)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                }

                // When insert returns null, no public copy is written, but the code still goes on
                // to write the app-specific copy.
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                val outputStream: OutputStream?

                uri?.also {
                    outputStream = resolver.openOutputStream(uri)
                    outputStream?.use { stream -> pdfDocument.writeTo(stream) }
                }
                // This app-specific copy, not the MediaStore entry, is the file that gets shared
                // and opened below.
                val file = File(
                    "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}/${fileName}"
                )
                try {
                    val fileOutputStream = FileOutputStream(file)
                    fileOutputStream.use { pdfDocument.writeTo(it) }
                } catch (e: IOException) {
                    e.printStackTrace()
                    pdfDocument.close()
                    // The document is closed before returning, so a failed copy still releases it,
                    // but no viewer is opened.
                    return
                }
                pdfDocument.close()
                val fileUri: Uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + PdfDownloadState.PdfDownloader.fileProviderSuffix,
                    file
                )

                PdfDownloadState.PdfDownloader.openWithExternalViewer(fileUri, fileName,context, PdfDownloadState.PdfDownloader.pdfMimeType)
            } catch (e: IOException) {

                e.printStackTrace()
            }
        }
    }

    /**
     * Draws from the moved cursor to the cursor plus (rectDx, rectDy) in darkColor. The cursor
     * itself stays at the start of the line.
     */
    fun drawLine(lineDx: Float, lineDy: Float, rectDx: Int, rectDy: Int, darkColor: Int) {
        moveBy(lineDx, lineDy)
        val paint = Paint()
        paint.color = darkColor
        getCanvas2().drawLine(x, y, x + rectDx, y + rectDy, paint)
    }


    /**
     * Throws UninitializedPropertyAccessException if called before beginDocument has set the
     * canvas.
     */
    fun getCanvas2(): Canvas {
        return canvas
    }

    fun getPage(): PdfDocument.Page {
        return page
    }

    fun getPageInfo(): PdfDocument.PageInfo {
        return pageInfo
    }


    fun setCanvas(canvas: Canvas) {
        this.canvas = canvas
    }

    fun setPage(page: PdfDocument.Page) {
        this.page = page
    }

    fun setPageInfo(pageInfo: PdfDocument.PageInfo) {
        this.pageInfo = pageInfo
    }

    fun normalizeUrl(url: String?): String? {

        return if (url != null && url.startsWith("//")) "https:$url" else url
    }

    /**
     * Scales source to exactly newWidth by newHeight through a Matrix, without filtering. For
     * example, 1200 by 800 resized to 600 by 400 uses factors 0.5 and 0.5. Unless callReset is
     * true, the source is recycled, so it must not be drawn afterwards.
     */
    open fun resizeBitmap(
        source: Bitmap,
        newWidth: Int,
        newHeight: Int,
        callReset: Boolean
    ): Bitmap {
        val width = source.width
        val height = source.height

        val scaleWidth = newWidth / width.toFloat()
        val scaleHeight = newHeight / height.toFloat()
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        val resizedBitmap = Bitmap.createBitmap(
            source,
            0,
            0,
            width,
            height,
            matrix,
            false
        )

        if (!callReset) {
            source.recycle()
        }

        return resizedBitmap
    }

    /**
     * Fits the longest side within targetSize while keeping the aspect ratio, and returns source
     * itself when it already fits. Example with targetSize 600: 1200 by 800 becomes 600 by 400,
     * 300 by 800 becomes 225 by 600 since 300*600/800 = 225, and a 500 by 500 square is returned
     * as is. Derived sides are truncated by toInt.
     */
    fun scaleBitmap(source: Bitmap, targetSize: Int, callReset: Boolean): Bitmap {
        val width = source.width
        val height = source.height

        lateinit var scaledBitmap: Bitmap
        var newWidth = width
        var newHeight = height

        if (width > height && width > targetSize) {
            newHeight = (height.toFloat() * targetSize / width).toInt()
            newWidth = targetSize
        }

        // height + 1 <= width means height < width, so this returns a landscape source that
        // already fits.
        if (height + 1 <= width && width <= targetSize)
            return source


        if (width < height && height > targetSize) {
            newWidth = (width.toFloat() * targetSize / height).toInt()
            newHeight = targetSize
        }
        if (width + 1 <= height && height <= targetSize)
            return source

        if (width == height && width > targetSize) {
            newWidth = targetSize
            newHeight = targetSize
        }
        if (width == height) {
            if (width <= targetSize) {
                return source
            }
        }

        scaledBitmap = resizeBitmap(source, newWidth, newHeight, callReset)

        return scaledBitmap
    }
}
