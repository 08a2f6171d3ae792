/*
 * A suspend lambda that takes one GameState, logs it under the view model's tag and stores it in
 * the view model's game-state data. It never suspends and returns Unit as soon as the value is
 * stored.
 */
package app.obderel.ui;

import app.gamestate.GameState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class GameStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object gameState;

   public final MemeGeneratorViewModel viewModel;

   public GameStateCoroutine(MemeGeneratorViewModel viewModel, Continuation viewModel1) {
      super(2, viewModel1);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object gameState, Continuation p1) {
      // Each run gets a fresh instance that carries the incoming value, so runs never share
      // gameState.
      GameStateCoroutine continuation = new GameStateCoroutine(this.viewModel, p1);
      continuation.gameState = gameState;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object p1) {
      // Throws ClassCastException unless value is a GameState.
      return ((GameStateCoroutine)this.create((GameState)value, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(o);
      GameState model = (GameState)this.gameState;
      Timber.Forest logger = Timber.Forest;
      logger.tag("MemeGeneratorScreenViewModel");
      logger.d("gameState: " + model, new Object[0]);
      // Runs on whatever thread runs this lambda. A plain setValue holder needs that thread to be
      // one it accepts.
      viewModel.getGameStateData().setValue(model);
      return Unit.INSTANCE;
   }
}
