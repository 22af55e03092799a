/*
 * Shader factory for ShapeDrawable that stores gradient endpoints as fractions of size, and builds
 * a new LinearGradient from them whenever the drawable is resized.
 */
package com.huawei.ott.module.recommend.util;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory{
    final float startX;
    final float startY;
    final float endX;
    final float endY;
    final int[] color;

    GradientShaderFactory(float startX, float startY, float endX, float endY,
                          int[] color) {
        super();
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.color = color;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(
                width * startX, height * startY,
                width * endX, height * endY,
                color,
                null,
                Shader.TileMode.CLAMP);
    }
}
