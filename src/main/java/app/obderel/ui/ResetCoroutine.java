/*
 * A suspend lambda that, when run, calls a(0) on its target viewed as b_2 and returns Unit without
 * suspending. create ignores the scope value and reuses the same target for each run.
 */
package app.obderel.ui;

import hr.n_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x2.a_2;
import x2.b_2;

public final class ResetCoroutine extends SuspendLambda implements Function2 {
   public final a_2 target;

   public ResetCoroutine(a_2 target, Continuation continuation) {
      super(2, continuation);
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The incoming scope value is discarded; only target is carried over.
      return new ResetCoroutine(this.target, continuation);
   }

   @Override
   public final Object invoke(Object value, Object p2) {
      return ((ResetCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object o) {
      // The next step receives the resumed result o before target is touched. The cast that
      // follows throws ClassCastException if target is not a b_2.
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      n_2.b(o);
      ((b_2) target).a(0);
      return Unit.INSTANCE;
   }
}
