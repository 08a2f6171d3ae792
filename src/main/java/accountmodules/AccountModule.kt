package accountmodules

/**
 * A module of the account component; SkeletonApplication creates it with 16. Its provided objects
 * are built by the indexed factories it is handed to.
 */
class AccountModule(val value: Int)
