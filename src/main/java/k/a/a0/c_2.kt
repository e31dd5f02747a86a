package k.a.a0

import kotlin.random.Random

/** Picks one of its values at random, each with the share of its weight in the total. */
class c_2<T>(private val items: Array<Pair<Float, T>>) {
    private val total = items.sumOf { it.first.toDouble() }.toFloat()

    fun get(): T {
        var left = Random.nextFloat() * total
        for ((weight, value) in items) {
            left -= weight
            if (left < 0) {
                return value
            }
        }
        return items.last().second
    }
}
