package com.huawei.playerinterface.popupwindow;

/**
 * Stand-in for the player SDK's overlay text style, which can't be had here. It keeps the size,
 * font size, text size, scale and margins that are set on it.
 */
public class HAMessageStyle {
    int width;
    int height;
    int fontSize;
    int textSize;
    float scaleX = 1f;
    float scaleY = 1f;
    float marginLeft;
    float marginTop;

    public HAMessageStyle(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /** Text size. */
    public void b(int size) {
        this.textSize = size;
    }

    /** Horizontal scale. */
    public void a(float scale) {
        this.scaleX = scale;
    }

    /** Vertical scale. */
    public void b(float scale) {
        this.scaleY = scale;
    }

    /** Left margin in pixels. */
    public void c(float margin) {
        this.marginLeft = margin;
    }

    /** Top margin in pixels. */
    public void d(float margin) {
        this.marginTop = margin;
    }
}
