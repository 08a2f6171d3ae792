package app.camera2

/**
 * A [Function0] implemented by unit function.
 */
private object UnitSupplier : () -> Unit {
    /**
     * Does nothing
     */
    override fun invoke() {}
}
