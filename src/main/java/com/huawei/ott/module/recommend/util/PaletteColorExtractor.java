/*
 * Chooses one color from a bitmap's Palette swatches. extractDominantColor wraps each swatch in a
 * SwatchInfo sharing one PopulationCounter and sorts them by population. It prefers the first of
 * the ten largest swatches that is both colorful and common, and otherwise falls back to the
 * largest swatch. Depending on brightness and channel spread, the chosen color is kept, replaced
 * by an entry of colorPairs through findClosestColor, or given a new HSV value through
 * withBrightness.
 */
package com.huawei.ott.module.recommend.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PaletteColorExtractor {
    private static final String[][] colorPairs = {
            {"#ff590000", "#ff650000",},
            {"#ff661707", "#ff731502"},
            {"#ff591e00", "#ff662200"},
            {"#ff592d00", "#ff733900"},
            {"#ffB27700", "#ffBF8000"},
            {"#ff997F00", "#ff806A00"},
            {"#ff737302", "#ff7F8000"},
            {"#ff607307", "#ff758C00"},
            {"#ff578006", "#ff699908"},
            {"#ff438006", "#ff3C7306"},
            {"#ff3C970F", "#ff3C801A"},
            {"#ff26990F", "#ff20800D"},
            {"#ff0D800D", "#ff0A660A"},
            {"#ff0F8022", "#ff0B731D"},
            {"#ff0A6629", "#ff0D8033"},
            {"#ff0A6638", "#ff048042"},
            {"#ff0A6647", "#ff068057"},
            {"#ff42A695", "#ff1A806F"},
            {"#ff42A6A6", "#ff1A8080"},
            {"#ff116273", "#ff07768C"},
            {"#ff115273", "#ff07608C"},
            {"#ff114273", "#ff074A8C"},
            {"#ff113273", "#ff07338C"},
            {"#ff112173", "#ff15298C"},
            {"#ff111173", "#ff15158C"},
            {"#ff211173", "#ff29158C"},
            {"#ff321173", "#ff3D158C"},
            {"#ff421173", "#ff51158C"},
            {"#ff521173", "#ff65158C"},
            {"#ff621173", "#ff78158C"},
            {"#ff731173", "#ff8C158C"},
            {"#ff731162", "#ff8C1578"},
            {"#ff730B50", "#ff8C1565"},
            {"#ff730B3F", "#ff8C1551"},
            {"#ff730B2E", "#ff8C153D"},
            {"#ff730B1D", "#ff8C1529"},
    };

    public static int extractDominantColor(Bitmap bitmap) {
        // Returned for a null bitmap and when Palette finds no swatches.
        final int defaultColor = 0xFF252628;
        if (bitmap == null) {
            return defaultColor;
        }
        // Asks Palette for at most 24 colors.
        Palette palette = Palette.generate(bitmap, 24);
        List<Palette.Swatch> swatches = palette.getSwatches();
        if (isNullOrEmpty(swatches)) {
            return defaultColor;
        }

        //sort swatches on population
        List<SwatchInfo> swatchesTmp = new ArrayList<>();
        // Every SwatchInfo shares this one counter. Ratios are read only after the loop, so each
        // sees the total of all swatches rather than a running partial sum.
        PopulationCounter totals = new PopulationCounter();
        for(Palette.Swatch swatch : swatches){
            totals.total += swatch.getPopulation();
            swatchesTmp.add(new SwatchInfo(swatch, totals));
        }
        Collections.sort(swatchesTmp, new ColorSortByPopulation());

        // Only the ten most populous swatches are tried. The first with a channel spread above 15
        // and more than 10% of counted pixels wins.
        for(int i = 0; i < swatchesTmp.size() && i < 10; i++){
            SwatchInfo swatch = swatchesTmp.get(i);
            int distance = swatch.getColorRange();
            //check whether population exceeds 10%
            if(distance > 15 && swatch.getPopulationRatio() > .1){
                if(getBrightness(swatch.getSwatch().getRgb()) > .4){
                    // Bright picks above 0.4 are mapped to a table color and then set to value
                    // 0.3. Picks below 0.1 are raised to value 0.1, and the rest are returned as
                    // they are.
                    return withBrightness(findClosestColor(swatch.getSwatch().getRgb(), colorPairs), .3f);
                }else if(getBrightness(swatch.getSwatch().getRgb()) < .1){
                    return withBrightness(swatch.getSwatch().getRgb(), .1f);
                }else{
                    return swatch.getSwatch().getRgb();
                }
            }
        }

        if(swatchesTmp.isEmpty()){
            return defaultColor;
        }

        //choose a population dominant swatch
        SwatchInfo swatch = swatchesTmp.get(0);
        int distance = swatch.getColorRange();
        if(distance >= 15){
            return findClosestColor(swatch.getSwatch().getRgb(), colorPairs);
        }else if(getBrightness(swatch.getSwatch().getRgb()) > .4){
            return withBrightness(swatch.getSwatch().getRgb(), .3f);
        }else if(getBrightness(swatch.getSwatch().getRgb()) < .1){
            return withBrightness(swatch.getSwatch().getRgb(), .1f);
        }else{
            return swatch.getSwatch().getRgb();
        }
    }

    public static boolean isNullOrEmpty(Collection<?> container) {
        return container == null || container.isEmpty();
    }

    /**
     * The largest channel over 255, which is the HSV value; 0x336699 gives 153 / 255 = 0.6.
     */
    public static float getBrightness(int rgb) {
        return Math.max(rgb & 0xFF, Math.max(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF)) / 255f;
    }

    /**
     * Keeps hue and saturation but replaces the value. HSVToColor with no alpha argument returns a
     * fully opaque color.
     */
    public static int withBrightness(int rgb, float brightness) {
        float[] hsv = new float[3];
        Color.colorToHSV(rgb, hsv);
        hsv[2] = brightness;
        return Color.HSVToColor(hsv);
    }

    /**
     * Returns Integer.MAX_VALUE for an empty table. Otherwise it picks the row whose first entry
     * is nearest in hue, then an entry of that row by saturation.
     */
    private static int findClosestColor(int originalColor, String[][] colorPairs){
        if(colorPairs.length == 0 || colorPairs[0].length == 0){
            return Integer.MAX_VALUE;
        }

        float[] hsv = new float[3];
        Color.colorToHSV(originalColor, hsv);
        // Hue and saturation are copied out because hsv is overwritten by each table entry below.
        float hue = hsv[0];
        float saturation = hsv[1];
        int targetRound = 0;

        //first compute which round the color situate
        final int baseRound = 0;
        // 361 exceeds any possible hue difference, so the first row always replaces it. The
        // difference is a plain absolute one, so hues near 0 and near 360 count as far apart, and
        // ties keep the earlier row.
        float distMin = 360 + 1;
        for(int i = 0; i < colorPairs.length; i++){
            String[] colorPair = colorPairs[i];
            int item = Color.parseColor(colorPair[baseRound]);
            Color.colorToHSV(item, hsv);
            float dist = Math.abs(hue - hsv[0]);
            if(dist < distMin){
                distMin = dist;
                targetRound = i;
            }
        }

        //search in one round; the last entry more saturated than the original wins
        String [] colorPair = colorPairs[targetRound];
        // Defaults to the row's last entry when no entry is more saturated. A saturation gap of
        // 0.5 or more returns the original color at value 0.4 instead.
        int closestBase = colorPair.length - 1;

        for(int i = 0; i < colorPair.length; i++){
            String color = colorPair[i];
            int item = Color.parseColor(color);
            if(saturation < getSaturation(item)){
                if(getSaturation(item) - saturation >= .5){
                    return withBrightness(originalColor, .4f);
                }
                closestBase = i;
            }
        }

        return Color.parseColor(colorPair[closestBase]);
    }

    /**
     * HSV saturation (max - min) / max; 0x336699 gives (153 - 51) / 153 = 0.67. Greys, and black,
     * give 0, which avoids dividing by zero.
     */
    public static float getSaturation(int rgb)
    {
        int red = rgb >> 16 & 0xFF;
        int green = rgb >> 8 & 0xFF;
        int blue = rgb & 0xFF;
        int max = Math.max(blue, Math.max(red, green));
        int min = Math.min(blue, Math.min(red, green));
        return max == min ? 0.0F : (float)(max - min) / max;
    }
}
