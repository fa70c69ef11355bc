package ro.cyvivan.app.models.company;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The candidate photo in the folder list; its tag holds the URL of the photo it shows. */
public class MyImageView extends ImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
