package com.kt.o100c.main.common;

/**
 * How one flag icon shows: its size in dp and its background drawable.
 */
public class FlagDisplay {
    public final int widthDp;
    public final int heightDp;
    public final int backgroundResId;

    public FlagDisplay(int widthDp, int heightDp, int backgroundResId) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.backgroundResId = backgroundResId;
    }
}
