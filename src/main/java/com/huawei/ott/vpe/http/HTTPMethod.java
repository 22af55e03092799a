/*
 * Three request verbs; each constant's name() is the HTTP method token itself.
 */
package com.huawei.ott.vpe.http;

/**
 * HTTP verbs a Wraper request can be sent with.
 */
public enum HTTPMethod {
    GET, POST, DELETE
}
