package rs.lib.mp.task

/** Finishes only when its owner calls done(). */
class ManualTask : Task()
