/*
 * Holds a few flags, counters and a tag; validateIndex always returns false, toString always
 * returns PUB_NAME, and show and reverse have empty bodies.
 */
package com.fenrito.android.platform;

@SuppressWarnings("unused")
public class CodeSample {
    private boolean hasNext;
    private boolean hasSample;

    public String tag;

    protected int times;

    private static final int CODE = 1;

    public static final String PUB_NAME = "Sample";

    protected int index;

    private boolean validateIndex() {
        return false;
    }

    @Override
    public String toString() {
        return PUB_NAME;
    }

    public void show() { }

    protected void reverse() {}
}
