/*
 * Defines six shared h2.a_2 keys. Each is built from a meme picker content value, a false flag and
 * a fixed int, and is created once when the class loads.
 */
package app.caltatra;

public abstract class InitializerKeys {
    public static final h2.a_2 FETCH_MEMES_KEY = new h2.a_2(MemePickerContent.SELECT_PROMPT, false, 1326344408);

    public static final h2.a_2 SAVE_MEME_KEY = new h2.a_2(MemePickerContent.ITEM_HEADER, false, -1763940563);

    public static final h2.a_2 LOAD_TEMPLATE_KEY = new h2.a_2(MemePickerContent.IMAGE_COMPONENT, false, 354724211);

    public static final h2.a_2 DELETE_MEME_KEY = new h2.a_2(MemePickerContent.HINT_VISIBILITY, false, -1265347707);

    public static final h2.a_2 SHARE_MEME_KEY = new h2.a_2(MemePickerTitleContent.TITLE, false, -75512674);

    public static final h2.a_2 RENDER_MEME_KEY = new h2.a_2(MemePickerContent.SKIP_BUTTON, false, -235672596);
}
