/*
 * A SyncStage over a PipelineInput that adds a mutable StageResult and a finished flag.
 */
package app.pipeline;

import app.results.StageResult;
import app.sync.SyncStage;

public final class PipelineStage extends SyncStage {
    public StageResult result;
    public boolean isFinished;

    public PipelineStage(PipelineInput workQueue) {
        super(workQueue);
    }
}
