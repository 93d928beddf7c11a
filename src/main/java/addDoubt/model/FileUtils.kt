package addDoubt.model

/** File types the viewers hand to other apps. */
object FileUtils {

    private const val PDF_MIME_TYPE = "application/pdf"

    @JvmStatic
    fun getPdfMimeType(): String = PDF_MIME_TYPE
}
