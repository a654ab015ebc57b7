package unnamed

class FractionSources(
    val primary: ValueSource,
    val fallback: ValueSource,
) {

    /**
     * Returns the primary source's value if it is a ratio in [0, 1], otherwise the
     * fallback source's value under the same condition, otherwise 1.0.
     */
    fun resolveFraction(): Double {
        // A null or out-of-range primary value, such as 1.5, falls through to the fallback.
        primary.value()?.let { if (it in 0.0..1.0) return it }
        fallback.value()?.let { if (it in 0.0..1.0) return it }
        return 1.0
    }

    suspend fun runSequentially() {
        primary.load()
        fallback.load()
    }
}
