/*
 * Turns a selector number into one FaceSelectorEntry and exposes that entry's nav type and key
 * through KeyedProvider. The two-argument constructor narrows its flags to the range 1 to 7, or 0,
 * and delegates to the one-argument constructor. That constructor's switch picks a fixed key and
 * flag for the entry. The entry is chosen only at construction; the getters always read it back.
 */
package app.nav.route;

import app.navigation2.KeyedProvider;

import androidx.navigation.NavType;

public final class FaceSelector implements KeyedProvider {
    /**
     * Mutable and public, but entry is final. Changing selector later never replaces the entry the
     * getters return.
     */
    public int selector;
    public final FaceSelectorEntry entry;

    public FaceSelector(int flags, int mode) {
        // Flags outside 1 to 7 become 0. For example, flags 9 gives 0 and the "face-ids-" entry,
        // while flags 3 stays 3 and gives "home-input".
        this((flags < 1) || (flags > 7) ? 0 : flags);
    }

    /**
     * No range check here. Any value other than 1 to 7, negatives included, takes the default
     * branch and gets type 0.
     */
    public FaceSelector(int selector) {
        this.selector = selector;
        switch(selector) {
            case 1: {
                this.entry = new FaceSelectorEntry(1, "face-id", true);
                break;
            }
            case 2: {
                this.entry = new FaceSelectorEntry(2, "face-id-for-initial-memes", true);
                break;
            }
            case 3: {
                this.entry = new FaceSelectorEntry(3, "home-input", true);
                break;
            }
            case 4: {
                // Selector 4 is the only case built with the flag false. All others, including the
                // default, pass true.
                this.entry = new FaceSelectorEntry(4, "meme-id", false);
                break;
            }
            case 5: {
                this.entry = new FaceSelectorEntry(5, "meme-face-fusion-input", true);
                break;
            }
            case 6: {
                this.entry = new FaceSelectorEntry(6, "mi", true);
                break;
            }
            case 7: {
                this.entry = new FaceSelectorEntry(7, "meme-search-input", true);
                break;
            }
            default: {
                this.entry = new FaceSelectorEntry(0, "face-ids-", true);
            }
        }
    }

    @Override public final NavType getPolicy() {
        // Every branch returns the same call, so the result depends on entry alone and not on the
        // current selector.
        switch(this.selector) {
            case 1: {
                return this.entry.getPolicy();
            }
            case 2: {
                return this.entry.getPolicy();
            }
            case 3: {
                return this.entry.getPolicy();
            }
            case 4: {
                return this.entry.getPolicy();
            }
            case 5: {
                return this.entry.getPolicy();
            }
            case 6: {
                return this.entry.getPolicy();
            }
            default: {
                return this.entry.getPolicy();
            }
        }
    }

    @Override public final String getKey() {
        // As in getPolicy, all branches return entry's key, whatever value selector holds.
        switch(this.selector) {
            case 1: {
                return this.entry.getKey();
            }
            case 2: {
                return this.entry.getKey();
            }
            case 3: {
                return this.entry.getKey();
            }
            case 4: {
                return this.entry.getKey();
            }
            case 5: {
                return this.entry.getKey();
            }
            case 6: {
                return this.entry.getKey();
            }
            default: {
                return this.entry.getKey();
            }
        }
    }
}
