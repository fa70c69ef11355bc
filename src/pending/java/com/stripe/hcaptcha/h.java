/*
 * Holds a single shared static instance of com.stripe.android.uicore.a, created at class load with
 * argument 11.
 */
package com.stripe.hcaptcha;

public abstract class h {
    public static final com.stripe.android.uicore.a a = new com.stripe.android.uicore.a(11);
}
