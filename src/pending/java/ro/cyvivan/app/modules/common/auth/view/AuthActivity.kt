package ro.cyvivan.app.modules.common.auth.view

// The remainder of AuthActivity (src/main/java): the members that need classes no file holds
// (DeviceInfoHelper, AppInfoDto with getAppInfoDto). No job runs through them: nothing reads the
// two lazies. The shared main view model's observer is built (WalletViewModel.statusLiveData).

class AuthActivityPending : ro.cyvivan.app.modules.BaseNavActivity() {
    val deviceInfoLazy = lazy { DeviceInfoHelper(this) }

    /**
     * The !! throws on first access if getAppInfoDto returns null.
     */
    val appInfoLazy: Lazy<AppInfoDto> = lazy { getAppInfoDto()!! }
}
