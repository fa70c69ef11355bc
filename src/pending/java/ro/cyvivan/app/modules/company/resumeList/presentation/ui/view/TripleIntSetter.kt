/*
 * Adapts a four-int callback into writes to three shared IntRef holders, which keep its first,
 * third and fourth values after it runs.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import kotlin.jvm.internal.Ref

class TripleIntSetter(
    private val ref1: Ref.IntRef,
    private val ref2: Ref.IntRef,
    private val ref3: Ref.IntRef
) : (Int, Int, Int, Int) -> Unit {

    // The second value is ignored.
    override fun invoke(first: Int, second: Int, third: Int, fourth: Int) {
        ref1.element = first
        ref2.element = third
        ref3.element = fourth
    }
}
