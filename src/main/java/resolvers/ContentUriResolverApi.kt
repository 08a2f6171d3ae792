package resolvers

/**
 * The content uri creator handed to CreateContentUriHolder is app.domain.CreateContentUri
 * (app.gallery.ContentUriCreator).
 */
typealias ContentUriResolverApi = app.domain.CreateContentUri
