/*
 * Turns incoming push messages into a system notification for signed-in accounts that are not
 * company accounts. The message's type field picks the screen the notification opens: fresh jobs,
 * saved jobs, or an applied job with its job and cluster IDs. The tickerText, contentTitle and
 * contentText fields fill the notification text. A TaskStackBuilder adds the target's declared
 * parents, so back from the opened screen goes up through the app. Messages with no type, an
 * unknown type or unparseable IDs produce no notification.
 */
package ro.cyvivan.app.modules.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.CyviVanApp;
import ro.cyvivan.app.modules.candidate.job.AppliedJobsActivity;
import ro.cyvivan.app.modules.candidate.job.FreshJobsActivity;
import ro.cyvivan.app.modules.candidate.job.SavedJobsActivity;
import ro.cyvivan.app.modules.common.util.zLog;

public class GcmListenerService extends com.google.android.gms.gcm.GcmListenerService {

    private static final String TAG = "GCM LISTENER SERVICE";

    private static final String NEW_JOBS = "newjobs";
    private static final String SAVED_JOBS = "savedjobs";
    private static final String APPLIED_JOBS = "appliedjobs";

    /**
     * The builder is made anew for each message; the field only carries it between the steps of
     * onMessageReceived.
     */
    NotificationCompat.Builder builder;

    @Override
    public void onMessageReceived(String from, Bundle data) {

        String notificationType = data.getString("type");

        // Nothing is shown when the message has no type or no account is signed in.
        if( notificationType != null && ((CyviVanApp)getApplication()).getAccountInfo() != null ){

            builder = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.application_icon))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor( ContextCompat.getColor(getApplicationContext(), R.color.blue) );


            Intent resultIntent = null;
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());

            String notificationTicker   = data.getString("tickerText");
            String notificationTitle    = data.getString("contentTitle");
            String notificationSubtitle = data.getString("contentText");


            builder.setTicker(notificationTicker);
            builder.setContentTitle(notificationTitle);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationSubtitle));
            builder.setContentText(notificationSubtitle);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            // The sound is referenced as an android.resource URI built from the package name and
            // the raw resource ID.
            builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.notification));

            switch(notificationType){

                case NEW_JOBS:
                    resultIntent = new Intent(this, FreshJobsActivity.class);
                    stackBuilder.addParentStack(FreshJobsActivity.class);
                    break;
                case SAVED_JOBS:
                    resultIntent = new Intent(this, SavedJobsActivity.class);
                    stackBuilder.addParentStack(SavedJobsActivity.class);
                    break;
                case APPLIED_JOBS:
                    resultIntent = new Intent(this, AppliedJobsActivity.class);
                    resultIntent.putExtra("NOTIFICATION_VIEW_CV", APPLIED_JOBS);
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric id
                    // or clusterId, so such a message ends here with no notification.
                    try {
                        resultIntent.putExtra("EXTRA_JOB_ID", Integer.valueOf(data.getString("id")));
                        resultIntent.putExtra("EXTRA_CLUSTER_ID", Integer.valueOf(data.getString("clusterId")));
                    }catch( java.lang.NumberFormatException exc ){
                        return;
                    }
                    stackBuilder.addParentStack(AppliedJobsActivity.class);
                    break;
            }

            if( resultIntent == null ){
                zLog.d("RESULT INTENT", "NULL");
            }else{


                stackBuilder.addNextIntent(resultIntent);
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent
                // with the new ones, and FLAG_ONE_SHOT lets it fire only once.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT );
                builder.setContentIntent(resultPendingIntent);

                if( ((CyviVanApp)getApplication()).getAccountInfo().isCompany() == false ){
                    NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Notification ID 0 is fixed, so each new message replaces the previous
                    // notification instead of adding another.
                    mNotificationManager.notify(0, builder.build());
                }
            }
        }

    }

}
