/*
 * Implements each Canvas method it overrides by throwing UnsupportedOperationException. Drawing,
 * clipping, transforms, save and restore, reset and flush all fail at once. It keeps no state and
 * forwards nothing, so any caller that reaches one of these methods gets the exception instead of
 * output. Code handed this object must check for it or make no Canvas calls through it.
 */
package drawing.commands;

import app.graphics.Bitmap;
import app.graphics.Canvas;
import app.graphics.Paint;
import app.graphics.Path;
import app.text.TextRun;

/**
 * Final and stateless, so every instance behaves the same and any one can stand in for another.
 */
public final class UnsupportedDrawer implements Canvas {
    @Override
    public final void drawPath(Path path, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawBitmap(Bitmap bitmap, long offset, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLayer(long start, long end, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawText(TextRun textRun, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void moveTo(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setStrokeWidth(float width) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(Path path, int op) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, Paint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawOval(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * Even save and restore throw, so code that brackets its drawing with save and restore fails
     * on the first save, before anything is drawn.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void concat(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float left, float top, float right, float bottom, int op) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(float degrees, long center, Paint paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * reset and flush throw as well, so cleanup or end-of-frame code that calls them on this
     * object fails the same way that drawing does.
     */
    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void flush() {
        throw new UnsupportedOperationException();
    }

    /**
     * The patch variant throws before it reads any of its arguments, so a null bitmap or any size
     * value leads to the same exception.
     */
    @Override
    public final void drawPatch(Bitmap bitmap, long srcOffset, long srcSize, long dstOffset, long dstSize, Paint paint) {
        throw new UnsupportedOperationException();
    }
}
