/*
 * A suspend lambda that calls a() on its refresher once per run and returns Unit without
 * suspending. create ignores the scope value and reuses the same refresher, so every run acts on
 * one shared object.
 */
package app.selnetor;

import hr.n_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import p2.k_2;

public final class RefreshCoroutine extends SuspendLambda implements Function2 {
   public final k_2 refresher;

   public RefreshCoroutine(k_2 refresher, Continuation continuation) {
      super(2, continuation);
      this.refresher = refresher;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope value is dropped; each run gets a new lambda around the same refresher.
      return new RefreshCoroutine(this.refresher, continuation);
   }

   @Override
   public final Object invoke(Object value, Object p2) {
      return ((RefreshCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      n_2.b(o);
      // Runs on whatever dispatcher launched this lambda.
      this.refresher.a();
      return Unit.INSTANCE;
   }
}
