package com.nimbusds.jose.shaded.gson.internal

/**
 * Merged class of the minified build: its kind names one of the app's no-arg helpers that view
 * models keep as a field (25: the login/sign-up cache, 27: the account-settings repository,
 * 28: the notification-settings repository...). No caller reads a member of it.
 */
class AppRepository(@JvmField val kind: Int)
