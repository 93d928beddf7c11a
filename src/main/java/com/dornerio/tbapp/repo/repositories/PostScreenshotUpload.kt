/*
 * Uploads a caller-built multipart part as a report image and returns the service's
 * UploadImageResponse, passing the part unchanged to uploadReportImage.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import okhttp3.MultipartBody

class PostScreenshotUpload constructor(private val repo: ASMTestRepo, private val part: MultipartBody.Part): UseCaseWithSuspend<UploadImageResponse, Unit?> {
    override suspend fun invoke(params: Unit?): UploadImageResponse {
        return repo.service.uploadReportImage(part)
    }
}
