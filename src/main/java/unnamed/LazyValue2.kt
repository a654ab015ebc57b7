package unnamed

/**
 * Valor perezoso sincronizado: el inicializador corre una sola vez, en el primer acceso.
 */
class LazyValue2<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
