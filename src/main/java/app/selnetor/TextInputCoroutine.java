/*
 * A suspend lambda that copies the state's current text into output as a new y_2 whose second
 * argument is built from the text's length. It never suspends and returns Unit as soon as output
 * is set.
 */
package app.selnetor;

import hr.n_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import s3.y_2;

import ui.recomposer.f1_2;

public final class TextInputCoroutine extends SuspendLambda implements Function2 {
   public final MemeTextState viewModelState;

   public final f1_2 output;

   public TextInputCoroutine(MemeTextState viewModelState, f1_2 output, Continuation continuation) {
      super(2, continuation);
      this.viewModelState = viewModelState;
      this.output = output;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Reuses the same state and output for each run and ignores the scope value.
      return new TextInputCoroutine(this.viewModelState, this.output, continuation);
   }

   @Override
   public final Object invoke(Object value, Object p2) {
      return ((TextInputCoroutine)this.create((CoroutineScope)value, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      n_2.b(o);
      // Puts the cursor at the end of the current text.
      int length;
      // The text is read twice, and its length is passed to xj.a_2.i as both arguments; for "abc"
      // both are 3, and for empty text both are 0. The text must not be null, or length() throws.
      this.output.setValue(new y_2((String)this.viewModelState.text.getValue(), xj.a_2.i(length = ((String)this.viewModelState.text.getValue()).length(), length), 4));
      return Unit.INSTANCE;
   }
}
