/*
 * Shows a themed dialog with a title, a message and one button, all taken from the
 * dialog_fab_showcase layout by framework ids; callers fill them in through the setters before
 * showing it.
 */
package ro.cyvivan.app.modules.candidate.job.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;

public class FabShowcaseDialog extends Dialog {

    private TextView txtTitle;
    private TextView txtMessage;

    private Button button1;

    public FabShowcaseDialog(Context context){
        super(context, R.style.Theme_CyviVan_Dialog);

        // The layout must be set before the lookups below, since findViewById searches this
        // content view; an id missing from the layout leaves its field null.
        setContentView(R.layout.dialog_fab_showcase);

        this.txtTitle = findViewById(android.R.id.title);
        this.txtMessage = findViewById(android.R.id.message);

        this.button1 = findViewById(android.R.id.button1);
    }

    /**
     * Writes the text into the layout's title view instead of passing it to the superclass.
     */
    @Override
    public void setTitle(CharSequence title){
        txtTitle.setText(title);
    }

    @Override
    public void setTitle(int resourceId){
        txtTitle.setText(resourceId);
    }

    public void setMessage(CharSequence message){
        txtMessage.setText(message);
    }

    public void setMessage(int resourceId){
        txtMessage.setText(resourceId);
    }

    /**
     * Each call replaces the button's previous text and listener.
     */
    public void setButton1(String text, final View.OnClickListener onClickListener){
        button1.setText(text);
        button1.setOnClickListener(onClickListener);
    }

    public void setButton1(int resourceId, final View.OnClickListener onClickListener){
        button1.setText(resourceId);
        button1.setOnClickListener(onClickListener);
    }

}
