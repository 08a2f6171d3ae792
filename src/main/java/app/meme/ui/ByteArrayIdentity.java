package app.meme.ui;

import functions.Mapper;

public final class ByteArrayIdentity implements Mapper {
    public static final ByteArrayIdentity INSTANCE = new ByteArrayIdentity();

    @Override
    public final Object apply(Object obj) {
        // Same cast-only behavior as ByteArrayMapper: the same array is returned, not a copy.
        return (byte[]) obj;
    }
}
