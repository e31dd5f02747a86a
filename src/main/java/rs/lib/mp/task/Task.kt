package rs.lib.mp.task

/**
 * A unit of work: started once, finished once, with an error, by success or by cancel.
 */
open class Task {
    var name: String? = null
    var onFinishCallback: Callback? = null
    var error: Exception? = null
        private set
    var isStarted = false
        private set
    var isFinished = false
        private set
    var isCancelled = false
        private set
    var isDisposed = false
        private set
    val isSuccess: Boolean
        get() = isFinished && !isCancelled && error == null

    /** The group this task runs in; told after onFinishCallback when this task finishes. */
    internal var parent: LoadTaskGroup? = null

    fun interface Callback {
        fun onFinish(event: TaskEvent)
    }

    fun start() {
        if (isStarted) {
            return
        }
        isStarted = true
        doInit()
        if (isFinished) {
            return
        }
        try {
            doStart()
        } catch (e: Exception) {
            done(e)
        }
    }

    /** Finishes the task, with [error] when it failed. */
    fun done(error: Exception? = null) {
        if (isFinished) {
            return
        }
        this.error = error
        isFinished = true
        val event = TaskEvent(this)
        doFinish(event)
        onFinishCallback?.onFinish(event)
        parent?.childFinished()
    }

    fun cancel() {
        if (isFinished) {
            return
        }
        isCancelled = true
        doCancel()
        done()
    }

    fun dispose() {
        if (isDisposed) {
            return
        }
        isDisposed = true
        doDispose()
    }

    protected open fun doInit() {
    }

    protected open fun doStart() {
    }

    protected open fun doCancel() {
    }

    protected open fun doFinish(e: TaskEvent) {
    }

    protected open fun doDispose() {
    }
}
