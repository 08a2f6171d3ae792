package app.caltatra;

import androidx.lifecycle.g1_2;
import androidx.lifecycle.z0_2;

import app.di.GetReferenceFactoryA;
import app.di.SetReferenceFactoryB;
import app.events.ServiceFactory;
import app.navigation2.ArgValue;
import app.navigation2.LoadingState;
import app.navigation2.NavBackStackOwner;
import app.navigation2.SnackbarState;
import velsalia.repository.CategorySource;
import velsalia.repository.VelsaliaSync;
import serialization.EventTracker;

import com.garviria.syritec.impl.directions.SyriTecDirections$SelectInitialMemes$Input;

public final class SelectInitialMemesFactory {
    public final ServiceFactory container;

    public SelectInitialMemesFactory(ServiceFactory container) {
        this.container = container;
    }

    /**
     * argValue must be a SyriTecDirections$SelectInitialMemes$Input, or the cast throws
     * ClassCastException.
     */
    public final g1_2 createViewModel(z0_2 stateHandle, ArgValue argValue) {
        SyriTecDirections$SelectInitialMemes$Input navArg = (SyriTecDirections$SelectInitialMemes$Input) argValue;

        // Each provider is read by the type it is cast to, not by its field name. A wrong pairing
        // fails only at runtime with ClassCastException, so keep every cast matched to its
        // constructor parameter and in order.
        ServiceFactory f = this.container;
        LoadingState loadingState = (LoadingState) f.appProvider.b();
        SnackbarState snackbarState = (SnackbarState) f.databaseProvider.b();
        NavBackStackOwner navBackStackOwner = (NavBackStackOwner) f.repositoryProvider.b();
        EventTracker eventTracker = (EventTracker) f.apiProvider.b();
        VelsaliaSync velsaliaSync = (VelsaliaSync) f.assetProvider.b();
        GetReferenceFactoryA getReferenceFactoryA = (GetReferenceFactoryA) f.clientProvider.b();
        SetReferenceFactoryB setReferenceFactoryB = (SetReferenceFactoryB) f.prefsProvider.b();
        CategorySource categorySource = (CategorySource) f.storageProvider.b();
        g1_2 viewModel = new SelectInitialMemesViewModel(stateHandle, navArg, loadingState, snackbarState, navBackStackOwner, eventTracker, velsaliaSync, getReferenceFactoryA, setReferenceFactoryB, categorySource);
        return viewModel;
    }
}
