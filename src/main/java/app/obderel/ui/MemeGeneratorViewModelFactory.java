package app.obderel.ui;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garviria.memegenerator.api.MemeGeneratorInput;

import app.content.ContentService;
import app.events.ServiceFactory;
import app.media.MediaService;
import app.memegame.GameService;
import app.memes.MemeRepository;
import app.navigation2.ArgValue;
import app.navigation2.NavBackStackOwner;
import app.navigation2.SnackbarState;
import app.screens.ScreenService;
import app.storage.StorageService;

public final class MemeGeneratorViewModelFactory {
   public final ServiceFactory dependencies;

   public MemeGeneratorViewModelFactory(ServiceFactory dependencies) {
      this.dependencies = dependencies;
   }

   public final ViewModel createViewModel(SavedStateHandle savedStateHandle, ArgValue arguments) {
      // Throws ClassCastException unless arguments is a MemeGeneratorInput.
      MemeGeneratorInput args = (MemeGeneratorInput)arguments;
      var navigator = this.dependencies;
      // Same provider fields as the details factory, but cast to different types here. The order
      // must match this constructor's parameters.
      return (ViewModel)(new MemeGeneratorViewModel(savedStateHandle, args, (MemeRepository)navigator.appProvider.b(), (ContentService)navigator.databaseProvider.b(), (NavBackStackOwner)navigator.repositoryProvider.b(), (SnackbarState)navigator.apiProvider.b(), (MediaService)navigator.assetProvider.b(), (ScreenService)navigator.clientProvider.b(), (StorageService)navigator.prefsProvider.b(), (GameService)navigator.storageProvider.b()));
   }
}
