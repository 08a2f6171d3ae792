/*
 * Implements MediaSink with an empty body and adds nothing of its own.
 */
package app.gallery;

import app.media.MediaSink;

public final class NullMediaSink implements MediaSink {
}
