/*
 * Plain holder for a selected text's content and its start and end positions.
 */
package com.alrolix.supervise.gty.special201806.clip;

public class SelectionInfo {

    /**
     * 选择文本内容
     */
    public String mSelectionContent;

    /**
     * 选择文本起始位置
     */
    public int mStart;

    /**
     * 选择文本结束位置
     */
    public int mEnd;
}
