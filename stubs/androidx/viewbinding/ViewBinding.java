/*
 * Stand-in for androidx.viewbinding.ViewBinding: written for this project from its callers
 * (the generated *Binding classes), not taken from the library.
 */
package androidx.viewbinding;

import android.view.View;

/**
 * A binding class for a layout: gives the root view of that layout.
 */
public interface ViewBinding {

    View getRoot();
}
