package addDoubt.model

/** The image URLs attached to a doubt, answer or comment being written ("loading" while uploading). */
data class DoubtAttachments(
    var attachments: ArrayList<String> = ArrayList()
)
