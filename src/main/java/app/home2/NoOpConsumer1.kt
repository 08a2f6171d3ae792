package app.home2

import kotlin.jvm.internal.Lambda
import app.meme.model.Velsalia

/**
 * Shared do-nothing (Velsalia) -> Unit; the argument is ignored.
 */
public class NoOpConsumer1(arity: Int) : Lambda<Unit>(arity), (Velsalia) -> Unit {

    override fun invoke(it: Velsalia) {
    }

    public companion object {
        /**
         * One shared instance with arity 1, exposed as a static field.
         */
        @JvmField
        public val INSTANCE: NoOpConsumer1 = NoOpConsumer1(1)
    }
}
