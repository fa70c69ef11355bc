package ro.cyvivan.app.modules.common.jobDetail.view

import ro.cyvivan.app.repository.mvvm.MvvmBaseRepository

// Supplies one of several values or dependencies, chosen by caseIndex.
// Only case 2 (the phone dialog's repository) is here; the other cases wait in src/pending
// (ProviderFunction.kt there) until their screens compile.
class ProviderFunction(val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            2 -> MvvmBaseRepository()
            else -> Unit
        }
    }
}
