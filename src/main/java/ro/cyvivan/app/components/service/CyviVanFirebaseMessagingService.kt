/*
 * Turns incoming Firebase Cloud Messaging data messages into notifications that open a matching
 * screen when tapped, and signals device-token changes. handleIntent sends data-bearing messages
 * straight to onMessageReceived and leaves token intents and data-less messages to the superclass.
 * onMessageReceived registers the notification channel and reads the payload's "type" key. It then
 * builds the target screen and its back stack with a TaskStackBuilder, and posts the notification
 * under a tag and id derived from the current time. Events go out on the shared EventBus after a
 * notification is posted and after a new token arrives.
 */
package ro.cyvivan.app.components.service

import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.hamcrest.TimberLog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.messageList.view.MessageListActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import java.util.UUID

class CyviVanFirebaseMessagingService : FirebaseMessagingService() {

  private val authManager by lazy {
    AuthManager.get()
  }

  /**
   * For data-bearing messages super.handleIntent is never called, so the library's own processing
   * of that intent is skipped and onMessageReceived is invoked directly.
   */
  override fun handleIntent(intent: Intent?) {
    // Only messages carrying data reach onMessageReceived; token intents and messages with an
    // empty data map go to the superclass.
    if (intent?.action == "com.google.firebase.messaging.NEW_TOKEN") {
      super.handleIntent(intent)
      return
    }
    // The intent's extras hold the message fields; wrapping them in a RemoteMessage exposes the
    // key/value payload as a map.
    val remoteMessage = RemoteMessage(intent?.extras as Bundle)
    val data: Map<String, String> = remoteMessage.data

    if (data.isNotEmpty()) {
      onMessageReceived(remoteMessage)
    } else {
      super.handleIntent(intent)
    }
  }

  /**
   * Posts at most one notification per call. It returns without posting or dispatching any event
   * when the payload is empty, notifications are disabled for the app or no "type" key is present.
   */
  override fun onMessageReceived(data: RemoteMessage) {
    super.onMessageReceived(data)
    val channel: String = getString(R.string.default_notification_channel_id)
    val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    try {

      if (data.data.isEmpty()) {
        return
      }
      val extras = Bundle()
      data.data.forEach {
        extras.putString(
          it.key,
          it.value
        )
      }

      val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build()


      // Registering the channel on every message is harmless. For an id that already exists, the
      // system keeps the user-visible sound, lights and vibration settings it already has, so
      // edits here only take effect on a channel that does not exist yet.
      val notificationChannel = NotificationChannel(
        channel,
        applicationContext.getString(R.string.bj_app_name),
        NotificationManager.IMPORTANCE_HIGH
      )
      notificationChannel.enableLights(true)
      notificationChannel.lightColor = Color.BLUE
      notificationChannel.enableVibration(true)
      val uri = Uri.parse("android.resource://${packageName}/${R.raw.bj_sound_notification}")
      notificationChannel.setSound(uri, audioAttributes)
      manager.createNotificationChannel(notificationChannel)

      // Checked after the channel is created, so the channel is registered even when the user has
      // turned notifications off.
      if (!manager.areNotificationsEnabled()) {
        return
      }
      // Without a type nothing can be routed, so the message is dropped.
      val type = data.data["type"] ?: return

      var pendingIntent: PendingIntent? = null
      var activity: Class<*>? = null
      val taskBuilder = TaskStackBuilder.create(applicationContext)
      val tickerText: String? = data.data["tickerText"]
      val contentTitle: String? = data.data["contentTitle"]
      val contentText: String? = data.data["contentText"]

      // Ticker, title and text come straight from the payload and may each be null, in which case
      // the notification lacks that field.
      val builder = Notification.Builder(this, channel)
      builder.setSmallIcon(R.drawable.stat_notify_logo)
      builder.setColor(ContextCompat.getColor(applicationContext, R.color.primary))
      builder.setTicker(tickerText)
      builder.setContentTitle(contentTitle)
      builder.setContentText(contentText)
      builder.setAutoCancel(true)

      // Both values are added as extras to every target intent; timestamp also supplies the
      // notification tag, id and PendingIntent request code below.
      val uniqueId = UUID.randomUUID().toString()
      val timestamp = System.currentTimeMillis()

      // Each branch yields the intent for the screen matching the type, and most branches add that
      // screen's declared parent activities to taskBuilder so Back walks up the parent chain. The
      // also block then appends the intent as the top of the stack.
      val intent = when (type) {
        // Candidate
        NEW_JOBS, TALENT_ONBOARDING_144H -> {
          Intent(this, FreshJobsActivity::class.java)
            .putExtra("unique_id", uniqueId).putExtra("timestamp", timestamp)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .also {
              taskBuilder.addParentStack(FreshJobsActivity::class.java)
            }
        }

        // With a non-blank jobSlug the detail screen opens on that job; a missing or blank slug
        // such as "  " falls back to the job list.
        JOB_DETAIL -> {
          val jobSlug = data.data["jobSlug"] ?: ""
          activity = if (jobSlug.isNotBlank()) {
            CandidateJobDetailActivity::class.java
          } else FreshJobsActivity::class.java

          Intent(this, activity).apply {
            putExtra("unique_id", uniqueId)
            putExtra("timestamp", timestamp)
            if (jobSlug.isNotBlank()) {
              putExtra("job_slug", jobSlug)
              putExtra("single_job", true)
            }
            taskBuilder.addParentStack(FreshJobsActivity::class.java)
          }
        }

        // Unlike JOB_DETAIL, these types always open the detail screen, with or without a slug.
        APPLICATION_INTERVIEW, APPLICATION_VIEWED, APPLICATION_REJECTED, APPLIED_JOBS -> {
          val jobSlug = data.data["jobSlug"]
          Intent(this, CandidateJobDetailActivity::class.java).apply {
            putExtra("unique_id", uniqueId)
            putExtra("timestamp", timestamp)
            if (!jobSlug.isNullOrBlank()) {
              putExtra("job_slug", jobSlug)
              putExtra("single_job", true)
            }
            taskBuilder.addParentStack(FreshJobsActivity::class.java)
          }
        }

        // When a company slug is present, the job list is pushed before the profile, so Back from
        // the profile lands on the job list; without a slug only the profile is on the stack.
        CV_UNBLOCKED -> {
          val companySlug = data.data["slug"]
          activity = ViewEmployerProfileActivity::class.java
          Intent(this, activity).apply {
            putExtra("unique_id", uniqueId)
            putExtra("timestamp", timestamp)
          }.also {
            if (!companySlug.isNullOrBlank()) {
              it.putExtra("slug", companySlug)
              val freshJobsIntent = Intent(this, FreshJobsActivity::class.java).apply {
                putExtra("unique_id", uniqueId)
                putExtra("timestamp", timestamp)
              }
              taskBuilder.addNextIntent(freshJobsIntent)
            }
          }
        }

        // All CV and onboarding reminders open the CV editor, with its own parent chain as the
        // back stack.
        VIDEO_CV_APPROVED, VIDEO_CV_DELETED, TALENT_ONBOARDING_48H, CV_VIEWED, CV_INCOMPLETE,
        VIDEO_CV_TRANSCODED, UNFINISHED_EXPERIENCE, TALENT_ONBOARDING_24H,
        TALENT_ONBOARDING_72H, TALENT_ONBOARDING_96H, TALENT_ONBOARDING_1M, TALENT_ONBOARDING_2M
          -> {
          activity = EditCvActivity::class.java
          Intent(this, activity).apply {
            putExtra("unique_id", uniqueId)
            putExtra("timestamp", timestamp)
            taskBuilder.addParentStack(activity)
          }
        }

        // Company
        NEW_APPLICANTS -> {
          activity = TalentListActivity::class.java
          Intent(this, activity)
            .putExtra("unique_id", uniqueId).putExtra("timestamp", timestamp)
            .also {
              taskBuilder.addParentStack(activity)
            }
        }

        NEW_RATING_RECEIVED -> {
          activity = ViewEmployerProfileActivity::class.java
          Intent(this, activity)
            .putExtra("unique_id", uniqueId).putExtra("timestamp", timestamp)
            .also {
              taskBuilder.addParentStack(activity)
            }
        }

        // Shared
        NEW_MESSAGE -> {
          // A non-blank id must be numeric: "42" becomes the int extra 42, while "abc" throws from
          // toInt and the catch below ends the call, so no notification appears.
          val conversationId: String = data.data["conversationId"] ?: ""
          Intent(this, MessageListActivity::class.java).apply {
            putExtra("unique_id", uniqueId)
            putExtra("timestamp", timestamp)
            if (conversationId.isNotBlank()) {
              putExtra("conversation_id", conversationId.toInt())
            }
            taskBuilder.addParentStack(MessageListActivity::class.java)
          }
        }

        // Admin
        ADMIN_PUSH -> {
          // The destination class is decided at runtime by RedirectHelper rather than fixed for
          // this type.
          activity = RedirectHelper().getDefaultActivity()
          Intent(this, activity)
            .putExtra("unique_id", uniqueId).putExtra("timestamp", timestamp)
            .also {
              taskBuilder.addParentStack(activity)
            }
        }

        // No parent stack is added here, so the task holds only the job list; the payload's id is
        // forwarded as notif_id, or "" when absent.
        JOB_SEARCH_ALERT -> {
          val notifId = data.data["id"] ?: ""
          activity = FreshJobsActivity::class.java
          Intent(this, activity)
            .putExtra("notif_id", notifId)
            .putExtra("unique_id", uniqueId)
            .putExtra("timestamp", timestamp)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        else -> {
          // Unknown type values still produce a notification, which opens the job list.
          Intent(this, FreshJobsActivity::class.java)
            .putExtra("unique_id", uniqueId).putExtra("timestamp", timestamp)
            .also {
              taskBuilder.addParentStack(FreshJobsActivity::class.java)
            }
        }
      }.also {
        // Every target screen receives these two extras, so it can tell it was opened from a
        // notification and of which type.
        it.putExtra("from_notification", true)
        it.putExtra("notif_type", type)
        TimberLog.d()

        // Added last, this intent becomes the top of the synthesized back stack and is the screen
        // shown on tap.
        taskBuilder.addNextIntent(it)
      }

      // The millisecond Long is narrowed to its low 32 bits, so the result can be negative. It
      // serves as both the PendingIntent request code and the notification id.
      val _unique = timestamp.toInt()
      // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is set there;
      // on older versions FLAG_ONE_SHOT lets it fire once. FLAG_UPDATE_CURRENT replaces the extras
      // of an existing PendingIntent with the same request code.
      val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT

      pendingIntent = taskBuilder.getPendingIntent(_unique, flag)
      builder.setContentIntent(pendingIntent)
      builder.setChannelId(channel)

      val notification: Notification = builder.build()
      // The tag joins type and timestamp, so two messages of the same type arriving in different
      // milliseconds show as separate notifications instead of replacing each other.
      manager.notify("${type}_${timestamp}", _unique, notification)

      // Reached only after notify returns; listeners receive the type string as the event payload.
      EventBus.dispatch(Event("notif_received", type))
    } catch (t: Throwable) {
      // Any failure, from a non-numeric conversation id to a platform error, ends the call with
      // only a log call and no notification or event.
      TimberLog.e()
    }
  }

  /**
   * The event carries only the name "new_device_token", not the token value itself.
   */
  override fun onNewToken(token: String) {
    super.onNewToken(token)
    EventBus.post("new_device_token")
  }

  /**
   * Values of the payload's "type" key matched in onMessageReceived. Several map to the same
   * screen, and any other value takes the default branch.
   */
  companion object {
    private const val NEW_JOBS: String = "newjobs"
    private const val JOB_DETAIL: String = "job_detail"
    private const val NEW_APPLICANTS: String = "applicants_new"
    private const val APPLICATION_INTERVIEW: String = "application_interview"
    private const val APPLICATION_VIEWED: String = "application_viewed"
    private const val APPLICATION_REJECTED: String = "application_rejected"
    private const val APPLIED_JOBS: String = "appliedjobs"
    private const val NEW_RATING_RECEIVED: String = "employer_rating"
    private const val ADMIN_PUSH: String = "admin_notification_push"
    private const val CV_VIEWED: String = "resume_nr_view"
    private const val VIDEO_CV_TRANSCODED = "resume_video_transcoded"
    private const val VIDEO_CV_APPROVED = "resume_video_approve"
    private const val CV_INCOMPLETE = "cv_incomplete"
    private const val VIDEO_CV_DELETED = "resume_video_delete"
    private const val UNFINISHED_EXPERIENCE = "talent_unfinished_experience"
    private const val CV_UNBLOCKED = "cv_unblock"
    private const val JOB_SEARCH_ALERT: String = "job_search_alert"
    private const val NEW_MESSAGE = "newmessage"
    private const val TALENT_ONBOARDING_24H: String = "talent_onboarding_24h"
    private const val TALENT_ONBOARDING_48H: String = "talent_onboarding_48h"
    private const val TALENT_ONBOARDING_72H: String = "talent_onboarding_72h"
    private const val TALENT_ONBOARDING_96H: String = "talent_onboarding_96h"
    private const val TALENT_ONBOARDING_1M: String = "talent_onboarding_1m"
    private const val TALENT_ONBOARDING_2M: String = "talent_onboarding_2m"
    private const val TALENT_ONBOARDING_144H: String = "talent_onboarding_144h"
    private const val TAG: String = "CyviVanFirebaseMessagingService"

  }
}
