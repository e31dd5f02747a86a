package k.a.t

/** A signal: [f] tells each listener the value. */
class c_2<T> {
    private val listeners = ArrayList<(T) -> Unit>()

    fun add(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun f(value: T) {
        listeners.toList().forEach { it(value) }
    }
}
