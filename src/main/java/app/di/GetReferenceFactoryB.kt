/*
 * Wraps a Boolean DataStoreAccessor so its readData function serves as the FunctionAdapter
 * delegate, and equality and hashing go through that bound reference.
 */
package app.di

import app.datastore.DataStoreAccessor
import kotlin.jvm.internal.FunctionAdapter

class GetReferenceFactoryB(private val delegate: DataStoreAccessor<Boolean>) : FunctionAdapter {

    /**
     * A fresh bound reference is built on each call, so equals and hashCode compare references
     * rather than the same instance.
     */
    override fun getFunctionDelegate(): Function<*> = delegate::readData

    override fun equals(other: Any?): Boolean =
        other is GetReferenceFactoryB && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
