/*
 * Declares an empty final class with no fields or methods.
 */
package com.stripe.hcaptcha;

public final class f {
}
