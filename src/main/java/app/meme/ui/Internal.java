/*
 * Annotation with no members, usable only as a marker.
 */
package app.meme.ui;

public @interface Internal {
}
