package ro.cyvivan.app.modules.common.auth.view

// The remainder of AuthActivity (src/main/java): the members that need classes no file holds yet
// (DeviceInfoHelper, AppInfoDto with getAppInfoDto, the shared main view model). They move back
// when those are written.

class AuthActivityPending : ro.cyvivan.app.modules.BaseNavActivity() {
    val deviceInfoLazy = lazy { DeviceInfoHelper(this) }

    /**
     * The !! throws on first access if getAppInfoDto returns null.
     */
    val appInfoLazy: Lazy<AppInfoDto> = lazy { getAppInfoDto()!! }

    fun observeOpenApiState() {
        mainViewModel.openApiState.observe(this) {
            onRequestStateChanged(it)
        }
    }
}
