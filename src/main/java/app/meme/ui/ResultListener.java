/*
 * Callback that receives a Result when one is delivered.
 */
package app.meme.ui;

import results.Result;

public interface ResultListener {
    void onResult(Result result);
}
