package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

/**
 * 此接口为节目单监听器，查询节目单时注册监听
 */
public interface ScheduleListener {
    /**
     * 成功获取到节目单时回调此函数。
     * 
     * @param p_total
     *            节目单总数。
     * @param p_scheduleList
     *            当前获取到的节目单列表
     * @param p_type
     *            查询的类型。
     * @param p_categoryId
     *            查询的频道分类。
     * @param p_date
     *            查询的日期。
     */
    public void onQueryScheduleSuccess(int p_total,
            List<Schedule> p_scheduleList, int p_type, String p_categoryId,
            String p_date);

    /**
     * 成功获取到指定频道节目单时回调此函数。
     * 
     * @param p_schedule
     *            当前获取到的节目单。
     */
    public void onGetScheduleSuccess(Schedule p_schedule);

    /**
     * 查询节目单失败时回调该函数。
     * 
     * @param p_errorCode
     *            错误码。
     * @param p_type
     *            查询的类型。
     * @param p_categoryId
     *            查询的频道分类。
     * @param p_date
     *            查询的日期。
     */
    public void onQueryScheduleException(int p_errorCode, int p_type,
            String p_categoryId, String p_date);

    /**
     * 获取指定频道节目单失败时回调该函数。
     * 
     * @param p_errorCode
     *            错误码。
     */
    public void onScheduleException(int p_errorCode);
}
