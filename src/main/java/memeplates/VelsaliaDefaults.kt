package memeplates

/**
 * Memeplates settings object of the account component (BrasaRiaProviderFactory id 19). The factory
 * builds it without arguments, and no caller in the tree uses a member of it.
 */
class VelsaliaDefaults
