/*
 * Task subclass that holds a FragmentActivity and a config given at construction, plus a mutable
 * field i of type k that stays null until assigned.
 */
package com.stripe.hcaptcha;

import androidx.fragment.app.FragmentActivity;

public final class a extends com.stripe.hcaptcha.task.e {
    public k i;
    public final FragmentActivity g;
    public final com.stripe.hcaptcha.config.d h;

    public a(FragmentActivity activity, com.stripe.hcaptcha.config.d config) {
        this.g = activity;
        this.h = config;
    }
}
