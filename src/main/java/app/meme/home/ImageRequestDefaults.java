/*
 * Holds one shared h2.a_2 built from StyleSource.INSTANCE, false and a fixed int.
 */
package app.meme.home;

public abstract class ImageRequestDefaults {
    public static final h2.a_2 primaryStyle = new h2.a_2(StyleSource.INSTANCE, false, -1056949013);
}
