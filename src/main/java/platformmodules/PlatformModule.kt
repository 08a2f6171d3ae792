package platformmodules

/**
 * The platform module of the start graph; SkeletonApplication creates it with 18.
 */
class PlatformModule(val value: Int)
