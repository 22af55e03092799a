/*
 * Callback for the record menu's single and series recording choices.
 */
package com.huawei.ott.module.tv.activity;

public interface RecordMenuListener {

    void onSingleRecord();

    void onSeriesRecord();

}
