/*
 * Adapts many single-argument handler types to a LiveData Observer. Each public constructor tags
 * the wrapped function with a fixed integer kind. On each change, onChanged switches on that kind,
 * casts the function back to its type and passes it the new value. Through FunctionAdapter, the
 * wrapped function also serves as the observer's identity, so equality and hashing follow the
 * function rather than the wrapper.
 */
package ro.cyvivan.app.modules.candidate.easyapply.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction

import ro.cyvivan.app.modules.candidate.jobList.filters.view.BenefitFilterCallback
import ro.cyvivan.app.modules.candidate.jobList.filters.view.EmploymentTypeFilterCallback
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvPlayListener
import ro.cyvivan.app.modules.common.debug.view.DebugActionHandler
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.app.modules.common.settings.view.ui.NotificationSettingsResultHandler
import ro.cyvivan.app.modules.common.splash.ui.SplashActionHandler
import ro.cyvivan.app.modules.common.wallet.view.WalletActionHandler
import ro.cyvivan.app.modules.company.addJob.view.CareerLevelListCallback
import ro.cyvivan.app.modules.company.addJob.view.SubscriberSelectionListener
import ro.cyvivan.app.modules.company.profile.view.EmployerSelectionHandler
import ro.cyvivan.app.modules.company.myJobsFilter.view.SortFilterActivityCallback
import ro.cyvivan.app.modules.company.resumeListFilter.view.ActiveInFilterCallback
import ro.cyvivan.app.modules.company.resumeListFilter.view.CvSortCallback
import ro.cyvivan.app.modules.company.cvView.view.AddCommentCallback
import ro.cyvivan.app.modules.company.cvView.view.SendMessageHandler
/**
 * Observer that forwards each observed value to a wrapped function; [kind] tells which
 * function type was passed in. Kind 1 is ActionDispatchFunction
 * (e.g. the salary estimate screen's results); the kinds of handlers not in the build (8, 10, 11,
 * 16, 18) wait in src/pending (FunctionObserver.kt there).
 */
class FunctionObserver<T> private constructor(
    val kind: Int,
    val function: Function1<*, *>,
) : Observer<T>, FunctionAdapter {
    /**
     * Each public constructor fixes one kind, but the kinds are not in declaration order (20
     * follows 22), so match a constructor to its onChanged branch by number, not by position.
     */
    constructor(function: EasyApplyCallback) : this(0, function)
    constructor(function: ActionDispatchFunction) : this(1, function)
    /**
     * The Byte argument only selects this overload, letting the same function type be tagged kind
     * 2 instead of kind 1; its value is not kept.
     */
    constructor(function: ActionDispatchFunction, mode: Byte) : this(2, function)
    /**
     * Same function type as the two constructors above, written with its full name; the Char
     * argument routes it to kind 7.
     */
    constructor(function: ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction, mode: Char) : this(7, function)
    constructor(function: BenefitFilterCallback) : this(3, function)
    constructor(function: ro.cyvivan.app.modules.candidate.jobList.filters.view.CareerLevelFilterCallback) : this(4, function)
    constructor(function: ro.cyvivan.app.modules.candidate.jobList.filters.view.DomainFilterCallback) : this(5, function)
    constructor(function: EmploymentTypeFilterCallback) : this(6, function)
    constructor(function: VideoCvPlayListener) : this(9, function)
    constructor(function: DebugActionHandler) : this(12, function)
    constructor(function: NotificationSettingsResultHandler) : this(13, function)
    constructor(function: SplashActionHandler) : this(14, function)
    constructor(function: WalletActionHandler) : this(15, function)
    constructor(function: CareerLevelListCallback) : this(17, function)
    constructor(function: ActionDispatcher) : this(19, function)
    constructor(function: AddCommentCallback) : this(21, function)
    constructor(function: SendMessageHandler) : this(22, function)
    constructor(function: SubscriberSelectionListener) : this(20, function)
    constructor(function: SortFilterActivityCallback) : this(23, function)
    constructor(function: EmployerSelectionHandler) : this(24, function)
    /**
     * Same type as the kind-19 constructor, written with its full name; the Byte argument routes
     * it to kind 25.
     */
    constructor(function: ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher, mode: Byte) : this(25, function)
    constructor(function: ActiveInFilterCallback) : this(26, function)
    constructor(function: ro.cyvivan.app.modules.company.resumeListFilter.view.CareerLevelFilterCallback) : this(27, function)
    constructor(function: CvSortCallback) : this(28, function)
    constructor(function: ro.cyvivan.app.modules.company.resumeListFilter.view.DomainFilterCallback) : this(29, function)

    /**
     * Every public constructor sets a kind that has a branch here, so the else branch is reached
     * only if the private constructor is called with another number.
     */
    override fun onChanged(value: T) {
        when (kind) {
            // Most branches pass the value through unchanged after casting the function back to
            // the type its constructor accepted.
            0 -> (function as EasyApplyCallback).invoke(value)
            1 -> (function as ActionDispatchFunction).invoke(value)
            2 -> (function as ActionDispatchFunction).invoke(value)
            3 -> (function as BenefitFilterCallback).invoke(value)
            4 -> (function as ro.cyvivan.app.modules.candidate.jobList.filters.view.CareerLevelFilterCallback).invoke(value)
            5 -> (function as ro.cyvivan.app.modules.candidate.jobList.filters.view.DomainFilterCallback).invoke(value)
            6 -> (function as EmploymentTypeFilterCallback).invoke(value)
            7 -> (function as ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction).invoke(value)
            9 -> (function as VideoCvPlayListener).invoke(value)
            12 -> (function as DebugActionHandler).invoke(value)
            // Unlike most branches, the value is first cast to non-null Any, so a null value
            // throws before the handler runs.
            13 -> (function as NotificationSettingsResultHandler).invoke(value as Any)
            // A value that is null or not a String throws here; for example, an Int posted to a
            // kind-14 observer fails with ClassCastException.
            14 -> (function as SplashActionHandler).invoke(value as String)
            15 -> (function as WalletActionHandler).invoke(value)
            17 -> (function as CareerLevelListCallback).invoke(value)
            19 -> (function as ActionDispatcher).invoke(value)
            20 -> (function as SubscriberSelectionListener).invoke(value)
            // Cast to non-null Any as in kind 13, so a null value throws before the comment
            // callback runs.
            21 -> (function as AddCommentCallback).invoke(value as Any)
            22 -> (function as SendMessageHandler).invoke(value)
            23 -> (function as SortFilterActivityCallback).invoke(value)
            24 -> (function as EmployerSelectionHandler).invoke(value)
            25 -> (function as ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher).invoke(value)
            26 -> (function as ActiveInFilterCallback).invoke(value)
            27 -> (function as ro.cyvivan.app.modules.company.resumeListFilter.view.CareerLevelFilterCallback).invoke(value)
            28 -> (function as CvSortCallback).invoke(value)
            29 -> (function as ro.cyvivan.app.modules.company.resumeListFilter.view.DomainFilterCallback).invoke(value)
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }

    /**
     * Returns the wrapped function itself; equals and hashCode read it back through the
     * functionDelegate property.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer that also implements FunctionAdapter and delegates to an equal
     * function, whatever its kind. For example, kind 1 and kind 2 wrappers around the same
     * ActionDispatchFunction compare equal, so a newly built wrapper matches an earlier one when
     * an observer is looked up or removed.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the delegate to stay consistent with equals: wrappers that compare equal share an
     * equal delegate and so the same hash code.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
