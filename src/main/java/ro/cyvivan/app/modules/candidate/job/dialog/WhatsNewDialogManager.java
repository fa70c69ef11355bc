/*
 * Offers a rating and feedback dialog with three buttons: send feedback by email, rate the app in
 * the Play Store, or decline. Each button publishes an Event tagged "whatsNewDialog" with its
 * action name and then dismisses the dialog, and each show publishes a "show" event.
 * isShowConditionMet allows the dialog only while the stored RATE_DIALOG_LAST_VERSION is between 1
 * and 57. Dismissal stores 58, so the dialog stops being offered until something writes a value in
 * range, as JobDebugMenu does with 57.
 */
package ro.cyvivan.app.modules.candidate.job.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.event.EventDispatcher;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.candidate.job.dialog.widget.WhatsNewDialog;
import ro.cyvivan.components.view.dialog.ConditionalDialogManager;

public class WhatsNewDialogManager extends ConditionalDialogManager
{
    private EventDispatcher eventDispatcher;
    /**
     * Storage key holding the version number that gates this dialog.
     */
    public static final String RATE_DIALOG_LAST_VERSION = "app_rate_dialog_version";

    public WhatsNewDialogManager(Context context, EventDispatcher eventDispatcher)
    {
        super(context);
        this.eventDispatcher = eventDispatcher;
    }

    // Builds the dialog on first use; dismissing it stores version 58 so it is not shown again.
    @Override
    protected void show()
    {
        // The dialog is built only on the first call; later calls reuse the same instance and its
        // listeners.
        if ( this.dialog == null )
        {
            this.dialog = new WhatsNewDialog(this.context);
            ((WhatsNewDialog)this.dialog).setTitle2(this.context.getString(R.string.msg_enjoying_cyvivan));
            ((WhatsNewDialog)this.dialog).setMessage2(this.context.getString(R.string.msg_tell_us_how_were_doing));

            ((WhatsNewDialog)this.dialog).setButton1(this.context.getString(R.string.msg_give_feedback), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The order is event, then mail chooser, then dismiss, and the dismiss
                    // triggers storing 58.
                    eventDispatcher.publishEvent(new Event("whatsNewDialog", "feedback"));

                    startMailApp();

                    dialog.dismiss();
                }
            });

            ((WhatsNewDialog)this.dialog).setButton2(this.context.getString(R.string.msg_say_love_us), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    eventDispatcher.publishEvent(new Event("whatsNewDialog", "rate"));
                    // Rating follows the same pattern: publish the event, open the store, then
                    // dismiss.
                    startPlayStore();

                    dialog.dismiss();
                }
            });

            ((WhatsNewDialog)this.dialog).setButton3(this.context.getString(R.string.msg_no_thanks), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    eventDispatcher.publishEvent(new Event("whatsNewDialog", "dismiss"));

                    dialog.dismiss();
                }
            });

            this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    AppStorage.getInstance(context).set(WhatsNewDialogManager.RATE_DIALOG_LAST_VERSION, 58);
                }
            });
        }

        // Published on every show, including when the dialog instance is reused.
        eventDispatcher.publishEvent(new Event("whatsNewDialog", "show"));

        this.dialog.show();
    }

    private void startMailApp()
    {
        String subject = this.context.getString(R.string.msg_feedback_mail_subject);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email. The recipient
        // comes from the feedback_mail resource.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ this.context.getString(R.string.feedback_mail) });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        this.context.startActivity(Intent.createChooser(emailIntent, this.context.getString(R.string.msg_give_feedback)));
    }

    private void startPlayStore()
    {
        // The market: scheme targets the Play Store app for this package.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // FLAG_ACTIVITY_NO_HISTORY keeps the store screen out of the back stack once the user
        // leaves it.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // If no app handles market: links, the Play Store web page for the same package is opened
        // instead.
        try
        {
            context.startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    @Override
    protected boolean isShowConditionMet()
    {
        // A missing key defaults to 57, so a fresh install is eligible. For example, absent gives
        // 57 and shows; 58 after a dismissal does not show; 0 does not show.
        int lastVersion = AppStorage.getInstance(this.context).getInt(RATE_DIALOG_LAST_VERSION, 57);

        // shown only while the stored version is between 1 and 57
        return (lastVersion > 0 && lastVersion <= 57);
    }
}
