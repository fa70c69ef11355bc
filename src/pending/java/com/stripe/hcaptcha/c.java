/*
 * Key listener that acts only on back-key press-down events, and either swallows them or reports a
 * closed challenge through the owner's handler.
 */
package com.stripe.hcaptcha;

import android.view.KeyEvent;
import android.view.View;

public final class c implements View.OnKeyListener {
    public final e a;
    public final com.stripe.hcaptcha.config.c b;

    public c(e owner, com.stripe.hcaptcha.config.c config) {
        this.a = owner;
        this.b = config;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Back key pressed down
        if (keyCode == 4 && keyEvent.getAction() == 0) {
            e owner = this.a;
            // When both the owner's d and the config's c are false, returning true consumes the
            // key, so the press never reaches other handlers.
            if (!owner.d && !this.b.c) {
                return true;
            }
            com.stripe.hcaptcha.webview.h errorListener = owner.a;
            if (errorListener != null) {
                return errorListener.a(new HCaptchaException(g.CHALLENGE_CLOSED, null));
            }
        }
        // Other keys, key-up events and a missing handler all return false, which leaves the event
        // unconsumed.
        return false;
    }
}
