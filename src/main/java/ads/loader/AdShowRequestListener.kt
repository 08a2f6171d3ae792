package ads.loader

/**
 * Marks the object that posts ads to be shown on ChannelHolder (AdLoader2). No caller in the app
 * reads a member of it.
 */
interface AdShowRequestListener
