/*
 * Merges eleven interfaces, from NavEntryRepository and Navigator through CoreComponent to
 * AccountComponent, into one type with no members of its own, so one object can fill every role
 * they define.
 */
package app.component;

import account.AccountComponent;
import app.ads.result.ResultSource;
import app.face2.VelsaliaSource;
import app.gif.paging.GifSourceApi;
import app.navigation2.Navigator;
import core.CoreComponent;
import editor.EditorComponent;
import inappreview.InAppReviewComponent;
import media.MediaComponent;
import serialization.NavEntryRepository;
import template.TemplateComponent;

public interface AppComponent extends NavEntryRepository, Navigator, CoreComponent, VelsaliaSource, MediaComponent, EditorComponent, TemplateComponent, GifSourceApi, ResultSource, InAppReviewComponent, AccountComponent {
}
