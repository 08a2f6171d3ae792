/*
 * Wraps a lazily created value of type `y0_2`. Calls, `invoke` included, are forwarded to it, and
 * two accessors expose it under different types. Both constructors set up the value in the same
 * way.
 */
package fs

open class a1_2 : n1_2, cs.o_2 {
    constructor(container: h0_2, descriptor: ls.q0_2) : super(container, descriptor) {
        // With PUBLICATION mode, several threads may run the initializer, but only the first
        // result is stored and seen by everyone.
        this.F0 = lazy(LazyThreadSafetyMode.PUBLICATION, z0_2(this, 0))
        lazy(LazyThreadSafetyMode.PUBLICATION, z0_2(this, 1))
    }

    constructor(container: h0_2, name: String, signature: String, boundValue: Any?) : super(container, name, signature, boundValue) {
        this.F0 = lazy(LazyThreadSafetyMode.PUBLICATION, z0_2(this, 0))
        lazy(LazyThreadSafetyMode.PUBLICATION, z0_2(this, 1))
    }

    @JvmField
    val F0: Lazy<Any?>

    final override fun b(): Any? {
        // Reading `F0.value` here triggers initialization on the first call. Every later call
        // reuses that stored value.
        return (this.F0.value as y0_2).call()
    }

    final override fun invoke(): Any? {
        return b()
    }

    /**
     * `r` and `s` return the same object as `b` calls into, typed differently.
     */
    final override fun r(): j1_2 {
        return F0.value as y0_2
    }

    fun s(): cs.n_2 {
        return F0.value as y0_2
    }
}
