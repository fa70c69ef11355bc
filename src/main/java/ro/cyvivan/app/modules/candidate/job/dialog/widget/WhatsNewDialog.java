/*
 * Shows a themed "what's new" dialog from the dialog_whats_new layout with a title, a summary and
 * a message, an optional second title and message, and three buttons, each found by a framework
 * id. Callers set text and click listeners through the setters before showing it. The second title
 * and message become visible only when one of their setters runs; otherwise they keep the
 * visibility the layout gives them. getTxtSummary hands out the summary view for changes the
 * setters do not cover.
 */
package ro.cyvivan.app.modules.candidate.job.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ro.cyvivan.androidapp.R;

public class WhatsNewDialog extends Dialog {

    private TextView txtTitle;
    private TextView txtSummary;
    private TextView txtMessage;

    private TextView txtTitle2;
    private TextView txtMessage2;

    private Button button1;
    private Button button2;
    private Button button3;

    public WhatsNewDialog(Context context){
        super(context, R.style.Theme_CyviVan_Dialog);

        // Must come before the lookups, which search this content view; any id absent from the
        // layout leaves its field null.
        setContentView(R.layout.dialog_whats_new);

        this.txtTitle = findViewById(android.R.id.title);
        this.txtSummary = findViewById(android.R.id.summary);
        this.txtMessage = findViewById(android.R.id.message);

        // The secondary title and message reuse the generic text1 and text2 ids.
        this.txtTitle2 = findViewById(android.R.id.text1);
        this.txtMessage2 = findViewById(android.R.id.text2);

        this.button1 = findViewById(android.R.id.button1);
        this.button2 = findViewById(android.R.id.button2);
        this.button3 = findViewById(android.R.id.button3);
    }

    /**
     * Both title overloads bypass the superclass and write to the layout's title view.
     */
    @Override
    public void setTitle(CharSequence title){
        txtTitle.setText(title);
    }

    @Override
    public void setTitle(int resourceId){
        txtTitle.setText(resourceId);
    }

    public void setSummary(CharSequence summary){
        txtSummary.setText(summary);
    }

    public void setSummary(int resourceId){
        txtSummary.setText(resourceId);
    }

    public void setMessage(CharSequence message){
        txtMessage.setText(message);
    }

    public void setMessage(int resourceId){
        txtMessage.setText(resourceId);
    }

    /**
     * Setting the text also forces the view visible, and nothing in this class hides it again.
     */
    public void setTitle2(int resourceId){
        txtTitle2.setText(resourceId);
        txtTitle2.setVisibility(View.VISIBLE);
    }

    public void setTitle2(CharSequence title){
        txtTitle2.setText(title);
        txtTitle2.setVisibility(View.VISIBLE);
    }

    public void setMessage2(int resourceId){
        txtMessage2.setText(resourceId);
        txtMessage2.setVisibility(View.VISIBLE);
    }

    public void setMessage2(CharSequence message){
        txtMessage2.setText(message);
        txtMessage2.setVisibility(View.VISIBLE);
    }

    /**
     * Each button setter replaces that button's text and listener; a click does not dismiss the
     * dialog unless the listener does so.
     */
    public void setButton1(String text, final View.OnClickListener onClickListener){
        button1.setText(text);
        button1.setOnClickListener(onClickListener);
    }

    public void setButton1(int resourceId, final View.OnClickListener onClickListener){
        button1.setText(resourceId);
        button1.setOnClickListener(onClickListener);
    }

    public void setButton2(String text, final View.OnClickListener onClickListener){
        button2.setText(text);
        button2.setOnClickListener(onClickListener);
    }

    public void setButton2(int resourceId, final View.OnClickListener onClickListener){
        button2.setText(resourceId);
        button2.setOnClickListener(onClickListener);
    }

    public void setButton3(String text, final View.OnClickListener onClickListener){
        button3.setText(text);
        button3.setOnClickListener(onClickListener);
    }

    public void setButton3(int resourceId, final View.OnClickListener onClickListener){
        button3.setText(resourceId);
        button3.setOnClickListener(onClickListener);
    }

    /**
     * Returns the live view, so changes made through it show in the dialog directly.
     */
    public TextView getTxtSummary(){
        return txtSummary;
    }
}
