/*
 * Interface that joins four task interfaces and adds one method, c, taking a FragmentActivity.
 */
package com.stripe.hcaptcha;

import androidx.fragment.app.FragmentActivity;

public interface k extends com.stripe.hcaptcha.task.b, com.stripe.hcaptcha.task.c, com.stripe.hcaptcha.task.d,
        com.stripe.hcaptcha.task.a {
    void c(FragmentActivity activity);
}
