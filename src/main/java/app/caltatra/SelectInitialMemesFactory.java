/*
 * Builds a SelectInitialMemesViewModel for one navigation destination. It casts the argument to
 * the SelectInitialMemes input and pulls eight dependencies from the SyriTecGraphModel container
 * the factory holds. The container is read again on every createViewModel call, so each new view
 * model gets whatever the getters return at that moment.
 */
package app.caltatra;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.GetReferenceFactoryA;
import app.di.SetReferenceFactoryB;
import app.navigation2.ArgValue;
import app.navigation2.LoadingState;
import app.navigation2.NavBackStackOwner;
import app.navigation2.SnackbarState;
import faceinit.SyriTecGraphModel;
import velsalia.repository.CategorySource;
import velsalia.repository.VelsaliaSync;
import serialization.EventTracker;

import com.garviria.syritec.impl.directions.SyriTecDirections;

public final class SelectInitialMemesFactory {
    /**
     * Shared dependency graph; set once in the constructor and read on each createViewModel call.
     */
    public final SyriTecGraphModel container;

    public SelectInitialMemesFactory(SyriTecGraphModel container) {
        this.container = container;
    }

    /**
     * argValue must be a SyriTecDirections.SelectInitialMemes.Input, or the cast throws
     * ClassCastException.
     */
    public final ViewModel createViewModel(SavedStateHandle stateHandle, ArgValue argValue) {
        SyriTecDirections.SelectInitialMemes.Input navArg = (SyriTecDirections.SelectInitialMemes.Input) argValue;

        // Each dependency is read by the type of its constructor parameter, in order.
        SyriTecGraphModel f = this.container;
        LoadingState loadingState = f.getLoadingState();
        SnackbarState snackbarState = f.getSnackbarState();
        NavBackStackOwner navBackStackOwner = f.getState();
        EventTracker eventTracker = f.getEventTracker();
        VelsaliaSync velsaliaSync = f.getVelsaliaSync();
        GetReferenceFactoryA getReferenceFactoryA = f.getGetReferenceFactoryA();
        SetReferenceFactoryB setReferenceFactoryB = f.getSetReferenceFactoryB();
        CategorySource categorySource = f.getCategorySource();
        // Argument order must match the view model constructor: the state handle and nav input
        // first, then the eight dependencies in the order they were read above.
        ViewModel viewModel = new SelectInitialMemesViewModel(stateHandle, navArg, loadingState, snackbarState, navBackStackOwner, eventTracker, velsaliaSync, getReferenceFactoryA, setReferenceFactoryB, categorySource);
        return viewModel;
    }
}
