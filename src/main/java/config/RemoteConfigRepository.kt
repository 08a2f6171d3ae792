package config

/**
 * Remote-config store of the template component (BrasaRiaProviderFactory id 7). The factory builds
 * it without arguments, and no caller in the tree uses a member of it.
 */
class RemoteConfigRepository
