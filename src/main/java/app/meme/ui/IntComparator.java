/*
 * Compares an int against a ranked entry, with subclasses defining the ordering.
 */
package app.meme.ui;

import ranking.RankEntry;

public abstract class IntComparator {
    public abstract int compare(int i, RankEntry entry);
}
