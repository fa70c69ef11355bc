/*
 * Keeps one VideoCallInvite in AppStorage as a JSON string under a single key, using Jackson to
 * write it on save and read it back on load. Loading returns a new default VideoCallInvite when
 * the key is absent or holds a blank string, so callers always get an object. Deleting removes the
 * key.
 */
package ro.cyvivan.app.components.helpers

import com.fasterxml.jackson.databind.ObjectMapper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.websocket.VideoCallInvite

class VideoCallInviteHelper(private val localStorage: AppStorage)
{
    private val objectMapper = ObjectMapper()

    val keyName = "PREF_VIDEO_CALL_INVITE"

    fun deleteDataFromStorage() {
        localStorage.remove(keyName)
    }

    fun getDataFromStorage(): VideoCallInvite
    {
        if (!localStorage.contains(keyName)) return VideoCallInvite()

        val json = localStorage.getString(keyName, "")

        return if (json.isNotBlank())
            objectMapper.readValue(json, VideoCallInvite::class.java)
        else VideoCallInvite()
    }

    fun saveDataToStorage(data: VideoCallInvite) {
        localStorage.set(keyName, objectMapper.writeValueAsString(data))
    }
}
