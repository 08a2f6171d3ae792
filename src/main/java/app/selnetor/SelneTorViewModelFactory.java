package app.selnetor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garviria.selnetor.api.SelneTorFeatureEntry;

import app.events.ServiceFactory;
import app.memedata.GetMemeById;
import app.memedata.MemeImageRepositoryContract;
import app.memedata.MemeTextRepositoryContract;
import app.memeops.MemeCommandService;
import app.memeops.MemeQueryService;
import app.navigation2.ArgValue;
import app.navigation2.LoadingState;
import app.navigation2.NavBackStackOwner;
import app.tracking.TrackingService;

public final class SelneTorViewModelFactory {
   public final ServiceFactory dependencies;

   public SelneTorViewModelFactory(ServiceFactory dependencies) {
      this.dependencies = dependencies;
   }

   public final ViewModel createViewModel(SavedStateHandle savedStateHandle, ArgValue arguments) {
      // Throws ClassCastException unless arguments is a SelneTorFeatureEntry.Input.
      SelneTorFeatureEntry.Input args = (SelneTorFeatureEntry.Input)arguments;
      var navigator = this.dependencies;
      // Providers are matched to constructor parameters by position. A provider that returns
      // another type fails its cast at runtime when the view model is built.
      return (ViewModel)(new SelneTorViewModel(savedStateHandle, args, (LoadingState)navigator.appProvider.b(), (MemeQueryService)navigator.databaseProvider.b(), (MemeCommandService)navigator.repositoryProvider.b(), (MemeTextRepositoryContract)navigator.apiProvider.b(), (GetMemeById)navigator.assetProvider.b(), (TrackingService)navigator.clientProvider.b(), (MemeImageRepositoryContract)navigator.prefsProvider.b(), (NavBackStackOwner)navigator.storageProvider.b()));
   }
}
