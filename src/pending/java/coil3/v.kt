/*
 * Keeps the state of a suspended call to loader.a in fields that survive suspension; invokeSuspend
 * stores the resumed result, sets the sign bit of stateBits through Int.MIN_VALUE, and calls
 * loader.a again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil3

import coil3.request.n
import kotlin.coroutines.jvm.internal.ContinuationImpl

class v(val loader: x, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var request: n? = null
    var imageRequest: coil3.request.g? = null
    var target: g? = null
    var suspendResult: Any? = null
    var stateBits: Int = 0
    var pendingResult: Any? = null
    var tempE: Any? = null
    var tempF: Any? = null
    var tempG: Any? = null
    var savedIndex: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.suspendResult = result
        this.stateBits =
            this.stateBits or Int.MIN_VALUE
        return loader.a(null, 0, this)
    }
}
