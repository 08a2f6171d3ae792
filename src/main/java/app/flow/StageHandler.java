/*
 * Defines a handler tied to one Stage that transforms category references and receives SyncEvents.
 */
package app.flow;

import app.registry.CategoryVelsaliaRef;
import app.sync.SyncEvent;

public interface StageHandler {
    Stage getStage();

    CategoryVelsaliaRef transform(CategoryVelsaliaRef categoryVelsaliaRef);

    void attach(SyncEvent syncEvent);

    void setup(SyncEvent syncEvent);
}
