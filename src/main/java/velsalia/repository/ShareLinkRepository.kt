package velsalia.repository

/**
 * The share-link store (VelsaliaRepositoryImpl, ternary factory 6 of the account component). No
 * caller uses a member of the interface; GenerateShareLink reads the implementation's db and
 * generatedApi.
 */
interface ShareLinkRepository
