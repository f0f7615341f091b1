/*
 * Holds the separator line color and a separate alpha, which are combined into one ARGB int for
 * DatePicker's wheels.
 */
package com.alrolix.supervise.gty.special201806.view.timeview;

/**
 * {@link DatePicker} 滚轮中当前项上下分隔线的样式
 */
public class LineConfig {
    private int color = 0xFFDDDDDD;
    private int alpha = 0xFF;

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * 透明度 0~255
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * 带透明度的线颜色
     */
    int getLineColor() {
        // The alpha replaces the color's own alpha byte: alpha 0x80 with color 0xFFDDDDDD gives
        // 0x80DDDDDD.
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
