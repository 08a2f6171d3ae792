package intentdata

/**
 * Intent data store of the template component (BrasaRiaProviderFactory id 3). The factory builds it
 * without arguments, and no caller in the tree uses a member of it.
 */
class IntentDataTransferRepository
