/*
 * Sets up an abstract Glide module on BaseUiComponent with argument 0; registerComponents does
 * nothing unless overridden.
 */
package app.glide;

import android.content.Context;

import app.meme.ui.BaseUiComponent;

import com.bumptech.glide.e_2;

public abstract class GlideConfigModule extends BaseUiComponent {
    public GlideConfigModule() {
        super(0);
    }

    public void registerComponents(Context context, e_2 registry) {
    }
}
