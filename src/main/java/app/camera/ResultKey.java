package app.camera;

import app.nav.route.ResultName;

public final class ResultKey {
    public int type;
    public final ResultName key;

    /**
     * Codes 1 to 5 each get their own key name and matching ResultName code. Any other code, including 0
     * and negatives, gets "camera-output" with ResultName code 0, but type still keeps the raw code. For
     * example, code 9 keeps type 9 and has a key code of 0.
     */
    public ResultKey(int code) {
        this.type = code;
        final int i = type;
        if (i == 1) {
            final String name = "selected-face-id-";
            key = new ResultName(name, 1);
            return;
        }
        if (i == 2) {
            final String name = "selected-velsalia-uris";
            key = new ResultName(name, 2);
            return;
        }
        if (i == 3) {
            final String name = "meme-details-output";
            key = new ResultName(name, 3);
            return;
        }
        if (i == 4) {
            final String name = "meme-face-fusion-output";
            key = new ResultName(name, 4);
            return;
        }
        if (i != 5) {
            final String name = "camera-output";
            key = new ResultName(name, 0);
            return;
        }
        String name = "meme-search-output";
        key = new ResultName(name, 5);
    }

    // Codes outside 1..5 fall back to 0; the second argument is not used.
    public ResultKey(int flags, int marker) {
        this((flags >= 1 && flags <= 5) ? flags : 0);
    }

    /**
     * Every branch returns key.a, so the name depends only on the key built in the constructor.
     */
    public final String getKeyName() {
        final int i = type;
        final ResultName keyValue = key;
        if (i == 1) {
            return keyValue.name;
        }
        if (i == 2) {
            return keyValue.name;
        }
        if (i == 3) {
            return keyValue.name;
        }
        if (i == 4) {
            return keyValue.name;
        }
        if (i != 5) {
            return keyValue.name;
        }
        return keyValue.name;
    }
}
