package com.huawei.remoteplayer;

/**
 * Stand-in for the player SDK's mutable pair, which can't be had here.
 */
public class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
