/*
 * A suspend lambda that starts a RandomGameLoadJob in the view model's scope, using the scaleX and
 * scaleY it was built with, and then finishes at once. Its create and invoke methods give each run
 * a fresh copy of the same view model and scale values. The load itself runs in the launched child
 * coroutine, not in this one.
 */
package app.obderel.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

public final class LaunchTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MemeGeneratorViewModel viewModel;

   public LaunchTextCoroutine(MemeGeneratorViewModel viewModel, float scaleX, float scaleY, Continuation viewModel1) {
      super(2, viewModel1);
      this.viewModel = viewModel;
      this.scaleX = scaleX;
      this.scaleY = scaleY;
   }

   public final float scaleX;

   public final float scaleY;

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope value is ignored; only the view model and the two scales go into the copy.
      float shuffledInfos = this.scaleX;
      float totalSum = this.scaleY;
      return new LaunchTextCoroutine(this.viewModel, shuffledInfos, totalSum, continuation);
   }

   @Override
   public final Object invoke(Object value, Object p2) {
      return ((LaunchTextCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(o);
      MemeGeneratorViewModel viewModel = this.viewModel;
      // Starts the load in the view model's own scope.
      RandomGameLoadJob job = new RandomGameLoadJob(viewModel, this.scaleX, this.scaleY);
      // The launched coroutine is not awaited, so this lambda returns Unit before the load
      // finishes. Because it runs in viewModelScope, it is cancelled when the view model is
      // cleared, not when this lambda's scope ends.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
      return Unit.INSTANCE;
   }
}
