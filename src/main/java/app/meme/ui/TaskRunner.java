/*
 * Runs a job with a resume callback, returning whatever the subclass's execution produces.
 */
package app.meme.ui;

import callbacks.ResumeCallback;
import jobs.JobContext;

public abstract class TaskRunner {
    public abstract Object execute(JobContext job, ResumeCallback callback);
}
