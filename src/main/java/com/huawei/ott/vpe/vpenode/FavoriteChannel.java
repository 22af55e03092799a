package com.huawei.ott.vpe.vpenode;

/**
 * A favourite channel.
 */
public class FavoriteChannel extends Channel {
}
