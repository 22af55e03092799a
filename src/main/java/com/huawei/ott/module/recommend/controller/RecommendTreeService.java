/*
 * Adds nothing beyond TaskCanceller; RecommendTreeController implements it.
 */
package com.huawei.ott.module.recommend.controller;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

public interface RecommendTreeService extends TaskCanceller {

}
