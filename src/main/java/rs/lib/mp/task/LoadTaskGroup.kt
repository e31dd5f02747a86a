package rs.lib.mp.task

/**
 * Runs its children together and finishes once all of them have finished: with the first
 * child's error, if any, else successfully. A child added while the group runs is started.
 */
open class LoadTaskGroup : Task() {
    private val children = ArrayList<Task>()

    fun add(task: Task) {
        children.add(task)
        task.parent = this
        if (isStarted) {
            task.start()
        }
    }

    fun remove(task: Task) {
        if (children.remove(task)) {
            task.parent = null
        }
    }

    override fun doStart() {
        children.toList().forEach { it.start() }
        childFinished()
    }

    override fun doCancel() {
        children.toList().forEach { it.cancel() }
    }

    internal fun childFinished() {
        if (isFinished || isCancelled || !children.all { it.isFinished }) {
            return
        }
        done(children.firstNotNullOfOrNull { it.error })
    }
}
