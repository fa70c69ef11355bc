/*
 * Wraps one of five handler types with a kind code fixed by the constructor that received it, and
 * onChanged casts the handler back by that kind and passes the value to it.
 */
package ro.cyvivan.app.modules.candidate.easyapply.view

// The remainder of FunctionObserver (src/main/java): the kinds whose handlers are not in the
// build yet. Each moves back there when its handler compiles.

import ro.cyvivan.app.modules.candidate.jobList.filters.view.OrderByHandler
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvRecordListener
import ro.cyvivan.app.modules.candidate.videoCv.view.VideoCvUploadListener
import ro.cyvivan.app.modules.company.addJob.view.AddJobCallback
import ro.cyvivan.app.modules.company.addJob.view.AddJobHandler

/**
 * Keeping this constructor private ties each kind to its handler type, because outside code can
 * only reach the public constructors below.
 */
class FunctionObserverPending<in T> private constructor(
    val kind: Int,
    val function: Function1<*, *>,
) {
    constructor(function: OrderByHandler) : this(8, function)
    constructor(function: VideoCvRecordListener) : this(10, function)
    constructor(function: VideoCvUploadListener) : this(11, function)
    constructor(function: AddJobCallback) : this(16, function)
    constructor(function: AddJobHandler) : this(18, function)

    /**
     * An OrderByHandler, for example, gives kind 8, so its value reaches the first branch and the
     * cast there matches.
     */
    fun onChanged(value: T) {
        when (kind) {
            8 -> (function as OrderByHandler).invoke(value)
            10 -> (function as VideoCvRecordListener).invoke(value)
            11 -> (function as VideoCvUploadListener).invoke(value)
            16 -> (function as AddJobCallback).invoke(value)
            18 -> (function as AddJobHandler).invoke(value)
        }
    }
}
