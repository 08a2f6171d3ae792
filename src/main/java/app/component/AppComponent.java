package app.component;

import bindings.ExtraBindings;

import app.gif.paging.GifSourceApi;

import handles.HandleRegistry;

import meme.MemeDependencies;

import serialization.NavEntryRepository;

import app.navigation2.Navigator;

import registry.NavigatorRegistry;

import app.ads.result.ResultSource;

import savedstate.SavedStateHandleProvider;

import state.AppStateHolder;

import app.face2.VelsaliaSource;

/**
 * Merges every provider interface, so one object can serve as the source for each provider class
 * in this package.
 */
public interface AppComponent extends NavEntryRepository, Navigator, CoreComponent, VelsaliaSource, MediaComponent, EditorComponent, TemplateComponent, GifSourceApi, ResultSource, InAppReviewComponent, AccountComponent {
}
