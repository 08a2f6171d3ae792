package app.nav.route;

/**
 * The name a result is stored under in the caller's SavedStateHandle, with its result code.
 */
public final class ResultName {
    public final String name;
    public final int code;

    public ResultName(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String toString() {
        return name;
    }
}
