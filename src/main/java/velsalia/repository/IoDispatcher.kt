package velsalia.repository

import javax.inject.Qualifier

/** Qualifies the CoroutineDispatcher used for database and network work. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
