/*
 * Reports a finished recording's URI, with a Context, as a permission state.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract

import android.content.Context
import android.net.Uri

data class VideoRecordingFinished(val videoUri: Uri, val context: Context) : PermissionsState
