package ro.cyvivan.app.modules.candidate.videoCv.view

import ro.cyvivan.app.components.security.SecurityUserProvider

/** Hands the 7.13 screens the signed-in principal. */
object SecurityUserProviderInitializer {
    fun provide(): SecurityUserProvider = SecurityUserProvider
}
