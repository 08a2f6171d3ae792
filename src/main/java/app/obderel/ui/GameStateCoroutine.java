package app.obderel.ui;

import app.gamestate.GameState;

import hr.n_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ov.a_2;
import ov.c_2;

/**
 * Logs each GameState it receives, then forwards it to viewModel.gameStateData.
 */
public final class GameStateCoroutine extends SuspendLambda implements Function2 {
   public Object gameState;

   public final MemeGeneratorViewModel viewModel;

   public GameStateCoroutine(MemeGeneratorViewModel viewModel, Continuation viewModel1) {
      super(2, viewModel1);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object gameState, Continuation p1) {
      GameStateCoroutine continuation = new GameStateCoroutine(this.viewModel, p1);
      // The value is stored on the new instance because invokeSuspend reads it from this field.
      continuation.gameState = gameState;
      return continuation;
   }

   @Override
   public final Object invoke(Object value, Object p1) {
      // A value that is not a GameState throws ClassCastException here.
      return ((GameStateCoroutine)this.create((GameState)value, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      n_2.b(o);
      GameState model = (GameState)this.gameState;
      a_2 logger = c_2.a;
      logger.i("MemeGeneratorScreenViewModel");
      // A null state logs as "gameState: null" through string concatenation.
      logger.a("gameState: " + model);
      viewModel.gameStateData.l(model);
      return Unit.INSTANCE;
   }
}
