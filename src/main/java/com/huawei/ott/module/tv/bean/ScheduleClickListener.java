package com.huawei.ott.module.tv.bean;

import com.huawei.ott.vpe.vpenode.Program;
import com.huawei.ott.vpe.vpenode.Schedule;

/**
 * @ClassName ScheduleClickListener
 *
 *            当点击节目列表回调<code>onScheduleClick</code>。
 */
public interface ScheduleClickListener {

    /**
     * 当点击一个节目时调用 <code>onScheduleClick</code>。
     *
     * @param schedule
     *            节目表信息
     * @param program
     *            点击的节目信息
     */
    public void onScheduleClick(Schedule schedule, Program program);
}
