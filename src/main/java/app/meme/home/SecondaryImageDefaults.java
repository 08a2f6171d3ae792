/*
 * Holds one shared h2.a_2 built from SecondaryStyleSource.INSTANCE, false and a fixed int.
 */
package app.meme.home;

public abstract class SecondaryImageDefaults {
    public static final h2.a_2 secondaryStyle = new h2.a_2(SecondaryStyleSource.INSTANCE, false, -1549059068);
}
