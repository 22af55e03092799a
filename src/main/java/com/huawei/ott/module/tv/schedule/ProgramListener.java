package com.huawei.ott.module.tv.schedule;

import com.huawei.ott.vpe.vpenode.Channel;
import com.huawei.ott.vpe.vpenode.Program;

import java.util.List;

/**
 * 此接口为节目监听器
 */
public interface ProgramListener {
    /**
     * 成功获取到节目列表时回调此函数。
     * 
     * @param p_total
     *            节目总数。
     * @param p_programList
     *            当前获取到的节目列表
     */
    public void onProgramsLoaded(int p_total, List<Program> p_programList);

    /**
     * 成功获取到节目详情时回调此函数。
     * 
     * @param p_program
     *            节目详情。
     * @param p_channel
     *            频道。
     */
    public void onProgramDetailLoaded(Program p_program, Channel p_channel);

    /**
     * 查询节目失败时回调该函数。
     * 
     * @param p_errorCode
     *            错误码。
     */
    void onProgramError(int p_errorCode);
}
