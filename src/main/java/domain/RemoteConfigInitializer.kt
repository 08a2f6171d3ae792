package domain

/**
 * Sets remote config defaults, fetches and activates them and pushes user properties at start
 * (remoteconfig.AbTestInitializer with its FetchAndActivateConfigAction extension).
 */
interface RemoteConfigInitializer
