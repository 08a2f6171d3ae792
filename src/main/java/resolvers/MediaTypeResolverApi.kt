package resolvers

/** Marker for the one-dispatcher media type resolver (app.gallery.ClientWrapper) that MediaTypeStore takes. */
interface MediaTypeResolverApi
