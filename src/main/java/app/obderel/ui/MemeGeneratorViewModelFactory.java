/*
 * Creates a MemeGeneratorViewModel from a SavedStateHandle and navigation arguments. It holds one
 * injected Provider for each further dependency and calls get() on each one every time
 * createViewModel runs. The arguments must be a MemeGeneratorInput.
 */
package app.obderel.ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garviria.memegenerator.api.MemeGeneratorInput;

import app.brasaria.SavedFaceDataManager;
import app.meme.generation.FiamGameEngineImpl;
import app.navigation2.ArgValue;
import app.navigation2.NavBackStackOwner;
import app.navigation2.SnackbarState;
import app.randomgame.FiamGameEngine;
import contracts.IdUpdaterContract;
import domain.AbTestValueSource;
import serialization.EventTracker;

public final class MemeGeneratorViewModelFactory {
   /**
    * Field names don't match their types; appProvider, for example, supplies the
    * FiamGameEngineImpl. Go by the type parameter when rewiring.
    */
   public final javax.inject.Provider<FiamGameEngineImpl> appProvider;
   public final javax.inject.Provider<SavedFaceDataManager> databaseProvider;
   public final javax.inject.Provider<NavBackStackOwner> repositoryProvider;
   public final javax.inject.Provider<SnackbarState> apiProvider;
   public final javax.inject.Provider<IdUpdaterContract> assetProvider;
   public final javax.inject.Provider<EventTracker> clientProvider;
   public final javax.inject.Provider<AbTestValueSource> prefsProvider;
   public final javax.inject.Provider<FiamGameEngine> storageProvider;

   /**
    * One provider per view-model dependency, in the order of the view model's constructor.
    */
   public MemeGeneratorViewModelFactory(javax.inject.Provider<FiamGameEngineImpl> appProvider, javax.inject.Provider<SavedFaceDataManager> databaseProvider, javax.inject.Provider<NavBackStackOwner> repositoryProvider, javax.inject.Provider<SnackbarState> apiProvider, javax.inject.Provider<IdUpdaterContract> assetProvider, javax.inject.Provider<EventTracker> clientProvider, javax.inject.Provider<AbTestValueSource> prefsProvider, javax.inject.Provider<FiamGameEngine> storageProvider) {
      this.appProvider = appProvider;
      this.databaseProvider = databaseProvider;
      this.repositoryProvider = repositoryProvider;
      this.apiProvider = apiProvider;
      this.assetProvider = assetProvider;
      this.clientProvider = clientProvider;
      this.prefsProvider = prefsProvider;
      this.storageProvider = storageProvider;
   }

   public final ViewModel createViewModel(SavedStateHandle savedStateHandle, ArgValue arguments) {
      // Throws ClassCastException unless arguments is a MemeGeneratorInput, so a wrong route
      // argument fails here before any provider is touched.
      MemeGeneratorInput args = (MemeGeneratorInput)arguments;
      // An alias for this; the providers are read from the factory itself.
      var navigator = this;
      // The order must match this constructor's parameters.
      return (ViewModel)(new MemeGeneratorViewModel(savedStateHandle, args, navigator.appProvider.get(), navigator.databaseProvider.get(), navigator.repositoryProvider.get(), navigator.apiProvider.get(), navigator.assetProvider.get(), navigator.clientProvider.get(), navigator.prefsProvider.get(), navigator.storageProvider.get()));
   }
}
