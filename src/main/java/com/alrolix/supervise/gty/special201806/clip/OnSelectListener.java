/*
 * Callback that receives the text a caller reports as selected, as a CharSequence.
 */
package com.alrolix.supervise.gty.special201806.clip;

public interface OnSelectListener {
    void onTextSelected(CharSequence content);
}
