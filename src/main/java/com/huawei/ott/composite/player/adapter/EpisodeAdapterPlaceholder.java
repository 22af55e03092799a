/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.huawei.ott.composite.player.adapter;

class EpisodeAdapterPlaceholder {
}
