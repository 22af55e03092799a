/*
 * Adds nothing beyond TaskCanceller; RecommendedController implements it.
 */
package com.huawei.ott.module.recommend.controller;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

public interface RecommendedService extends TaskCanceller {
}
