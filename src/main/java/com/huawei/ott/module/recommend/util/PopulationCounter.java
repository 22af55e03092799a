/*
 * Mutable running total shared by many SwatchInfo objects, so all of them read one sum.
 */
package com.huawei.ott.module.recommend.util;

public class PopulationCounter {
    public int total;

    public PopulationCounter(){
        total = 0;
    }
}
