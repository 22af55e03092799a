/*
 * Pairs a Palette swatch with the shared population total. It gives the swatch's share of all
 * pixels and its largest gap between two color channels, which extractDominantColor uses to judge
 * how common and how colorful the swatch is.
 */
package com.huawei.ott.module.recommend.util;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

public class SwatchInfo {
    private Palette.Swatch swatch;
    private PopulationCounter totals;

    SwatchInfo(Palette.Swatch swatch, PopulationCounter totals){
        this.swatch = swatch;
        this.totals = totals;
    }

    public static int maxOf3(int ab, int ac, int bc){
        int max = -1;
        if(ab > max){
            max = ab;
        }
        if(ac > max){
            max = ac;
        }
        if(bc > max){
            max = bc;
        }

        return max;
    }

    /**
     * Returns 0 when the total is zero or either reference is missing.
     */
    public float getPopulationRatio(){
        return (totals != null && totals.total != 0 && swatch != null) ? (swatch.getPopulation() * 1.0f / totals.total) : 0;
    }

    public Palette.Swatch getSwatch(){
        return swatch;
    }

    /**
     * For example, RGB (200, 100, 50) gives gaps 100, 150 and 50, so 150; any grey gives 0.
     */
    public int getColorRange(){
        int r = Color.red(swatch.getRgb());
        int g = Color.green(swatch.getRgb());
        int b = Color.blue(swatch.getRgb());
        return maxOf3(Math.abs(r - g), Math.abs(r - b), Math.abs(g - b));
    }
}
