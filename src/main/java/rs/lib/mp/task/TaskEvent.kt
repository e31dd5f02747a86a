/*
 * Carries the finished task to doFinish and to the task's onFinishCallback.
 */
package rs.lib.mp.task

class TaskEvent(val task: Task)
