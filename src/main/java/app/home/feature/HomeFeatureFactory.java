/*
 * Builds the home screen's view model from a navigation argument and an injected holder. The
 * constructor only stores the holder. createViewModel casts the argument to the home entry input,
 * then casts each of the holder's ten fields a to j to a Provider and calls get on it. It passes
 * those ten values, with the parent object, to the HomeViewModel constructor.
 */
package app.home.feature;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z0_2;

import app.di.GetReferenceFactory;
import app.di.SetReferenceFactory;
import app.navigation2.ArgValue;
import app.navigation2.NavBackStackOwner;
import app.navigation2.SnackbarState;

import routing.NavigationManager;

import com.garviria.home.api.HomeFeatureEntry$Input;
import com.google.android.gms.internal.ads.tp_2;

import inject.Provider;

import coroutines.SavedFacesSource;

import faceids.MemeGenerationFaceIds;

import velsalia.repository.VelsaliaSync;

import observe.ObserveMemesByFaceId;

import serialization.EventTracker;

public final class HomeFeatureFactory {
    public final tp_2 dependencies;

    public HomeFeatureFactory(tp_2 dependencies) {
        this.dependencies = dependencies;
    }

    public final ViewModel createViewModel(z0_2 somethingParent, ArgValue somethingArg) {
        // The cast throws ClassCastException for any other ArgValue type, so callers must pass the
        // home entry input.
        HomeFeatureEntry$Input input = (HomeFeatureEntry$Input)somethingArg;
        // Every call asks all ten providers again. The argument order must match the HomeViewModel
        // constructor's parameter order.
        return new HomeViewModel(somethingParent, input, ((SnackbarState)((Provider)this.dependencies.a).get()), ((SavedFacesSource)((Provider)this.dependencies.b).get()), ((NavigationManager)((Provider)this.dependencies.c).get()), ((NavBackStackOwner)((Provider)this.dependencies.d).get()), ((GetReferenceFactory)((Provider)this.dependencies.e).get()), ((SetReferenceFactory)((Provider)this.dependencies.f).get()), ((EventTracker)((Provider)this.dependencies.g).get()), ((VelsaliaSync)((Provider)this.dependencies.h).get()), ((ObserveMemesByFaceId)((Provider)this.dependencies.i).get()), ((MemeGenerationFaceIds)((Provider)this.dependencies.j).get()));
    }
}
