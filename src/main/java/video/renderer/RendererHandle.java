/*
 * Holds one fixed BaseVideoRenderer reference, set at construction.
 */
package video.renderer;

public final class RendererHandle
{
    public final BaseVideoRenderer renderer;
    
    public RendererHandle(final BaseVideoRenderer renderer) {
        this.renderer = renderer;
    }
}
