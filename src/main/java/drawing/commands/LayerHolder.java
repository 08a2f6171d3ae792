/*
 * Wraps a LayerState and exposes its canvas and offset by reading and writing them directly on the
 * state's data, so every holder sharing that state sees the same offset.
 */
package drawing.commands;

import app.graphics.Canvas;

public final class LayerHolder {
    public final LayerState state;
    public final LayerAccessor accessor;
    
    public LayerHolder(LayerState state) {
        this.state = state;
        this.accessor = new LayerAccessor(this);
    }
    
    public final Canvas getCanvas() {
        return state.data.canvas;
    }
    
    public final long getOffset() {
        return state.data.offset;
    }
    
    public final void setOffset(long offset) {
        state.data.offset = offset;
    }
}
