/*
 * Stand-in for TextViewDC of the "textviewcompat" library (com.lorberio), which no registry serves:
 * a TextView whose compound drawables follow its tint. The 4.6.2 CV screen shows the e-mail and
 * the phone number in two of them; AndroidX's AppCompatTextView does the tinting.
 */
package com.lorberio.textviewcompat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewDC extends AppCompatTextView {
    public TextViewDC(Context context) {
        super(context);
    }

    public TextViewDC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
