package com.android.volley

import android.content.Context
import android.content.Intent
import android.net.Uri
import ro.cyvivan.app.modules.candidate.aiInterview.uploadService.VideoUploadService
import ro.cyvivan.app.modules.candidate.jobAiInterview.uploadService.JobVideoUploadService

/**
 * Merged class of the minified build (not Volley; the package is the minifier's choice). Built
 * here: the AI interviews' video upload service manager, which hands each recorded answer to its
 * upload service. The services upload in the background and broadcast the outcome in the app
 * (ACTION_UPLOAD_COMPLETED).
 */
class VideoUploadServiceManager(private val context: Context) {

    /** A profile interview's answer (VideoUploadService): uploadId names the upload. */
    fun startProfileInterviewUpload(uploadId: String, videoUri: Uri, questionText: String, questionType: String, userId: Int, fileExtension: String) {
        context.startService(
            Intent(context, VideoUploadService::class.java)
                .setAction("ro.cyvivan.app.modules.candidate.aiInterview.uploadService.ACTION_UPLOAD_VIDEO")
                .putExtra("EXTRA_VIDEO_URI", videoUri)
                .putExtra("EXTRA_USER_ID", userId)
                .putExtra("EXTRA_QUESTION_ID", uploadId)
                .putExtra("EXTRA_QUESTION_TEXT", questionText)
                .putExtra("EXTRA_QUESTION_TYPE", questionType)
                .putExtra("EXTRA_FILE_EXTENSION", fileExtension)
        )
    }

    /** A job interview's answer to a question (JobVideoUploadService), under the video's id. */
    fun startJobInterviewUpload(videoUri: Uri, userId: Int, videoId: String, questionId: Int, fileExtension: String) {
        context.startService(
            Intent(context, JobVideoUploadService::class.java)
                .setAction("ro.cyvivan.app.modules.candidate.jobAiInterview.uploadService.ACTION_UPLOAD_VIDEO")
                .putExtra("EXTRA_VIDEO_URI", videoUri)
                .putExtra("EXTRA_USER_ID", userId)
                .putExtra("EXTRA_VIDEO_ID", videoId)
                .putExtra("EXTRA_QUESTION_ID", questionId)
                .putExtra("EXTRA_FILE_EXTENSION", fileExtension)
        )
    }
}
