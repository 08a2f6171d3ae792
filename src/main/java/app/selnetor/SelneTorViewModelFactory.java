/*
 * Creates a SelneTorViewModel from a SavedStateHandle and navigation arguments, drawing every
 * other dependency from one TextEditorComponent. Eight of those dependencies come from that
 * component's providers through get() and are cast to the view model's parameter types. The
 * snackbar is passed on directly.
 */
package app.selnetor;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.garviria.selnetor.api.SelneTorFeatureEntry;

import app.bitmap.SaveBitmapToAppLocalFiles;
import app.export.api.GifMemeRendererContract;
import app.export.api.MemeRendererContract;
import app.selnetor.component.TextEditorComponent;
import meme.contract.GetMemeById;
import meme.contract.MemeImageRepositoryContract;
import meme.contract.MemeTextRepositoryContract;
import app.navigation2.ArgValue;
import app.navigation2.LoadingState;
import app.navigation2.NavBackStackOwner;

public final class SelneTorViewModelFactory {
   /**
    * Holds the providers and the snackbar; the provider field names don't describe the types they
    * are cast to.
    */
   public final TextEditorComponent dependencies;

   public SelneTorViewModelFactory(TextEditorComponent dependencies) {
      this.dependencies = dependencies;
   }

   public final ViewModel createViewModel(SavedStateHandle savedStateHandle, ArgValue arguments) {
      // Throws ClassCastException unless arguments is a SelneTorFeatureEntry.Input.
      SelneTorFeatureEntry.Input args = (SelneTorFeatureEntry.Input)arguments;
      var navigator = this.dependencies;
      // Each cast throws ClassCastException if a provider yields another type. snackbar is read as
      // a field, not through get().
      return (ViewModel)(new SelneTorViewModel(savedStateHandle, args, (LoadingState)navigator.appProvider.get(), (MemeRendererContract)navigator.databaseProvider.get(), (GifMemeRendererContract)navigator.repositoryProvider.get(), (MemeTextRepositoryContract)navigator.apiProvider.get(), (GetMemeById)navigator.assetProvider.get(), (SaveBitmapToAppLocalFiles)navigator.clientProvider.get(), (MemeImageRepositoryContract)navigator.prefsProvider.get(), (NavBackStackOwner)navigator.storageProvider.get(), navigator.snackbar));
   }
}
