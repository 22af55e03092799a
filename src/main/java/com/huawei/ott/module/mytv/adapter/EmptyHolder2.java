/*
 * Holder type with no fields or behavior.
 */
package com.huawei.ott.module.mytv.adapter;

class EmptyHolder2 {

    EmptyHolder2() {
    }

}
