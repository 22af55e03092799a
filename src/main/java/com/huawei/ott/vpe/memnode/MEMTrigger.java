/*
 * Pairs a trigger type string with a MEMBaseTrigger detail object. Callers fill both through the
 * two-argument constructor, while Jackson binding uses the no-argument constructor and then the
 * setters. The type is stored exactly as given: nothing here checks it against the listed kinds or
 * matches the detail object to it.
 */
package com.huawei.ott.vpe.memnode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * *************************************************************************
 * 文件名称:
 * [MEM]MEMTrigger.java
 *
 * 功能描述:
 * 终端触发点
 * 
 * *************************************************************************
 */
public class MEMTrigger extends MEMMetadata
{
	/**
	 * 终端触发点类型.<br>
	 * RESTRICTION：触发类型为限制判断，返回参数有限制未通过的规则
     * PRODUCT：触发类型为订购，返回参数有订购失败的描述
     * SCHEDULE：触发类型为订定时录制单，返回参数有创建失败的描述
     * SCHEDULE_DELETE：触发类型为取消定时录制单，返回参数有取消失败的描述
     * FINGERPRINT: 触发类型为指纹触发，返回参数有要显示的指纹内容
	 */
    @JsonProperty("triggerType")
    private String triggerType;
    
    /**
     * 终端触发点详细信息  
     */
    @JsonProperty("triggerDetail")
    private MEMBaseTrigger triggerDetail;

    /**
     * 全参数构造函数
     * @param triggerType 触发点类型
     * @param exceptionDetail 触发点详细信息
     */
	public MEMTrigger(String triggerType, MEMBaseTrigger exceptionDetail)
	{
		super();
		// The second argument becomes triggerDetail, and both arguments are stored without null
		// checks.
		this.triggerType = triggerType;
		this.triggerDetail = exceptionDetail;
	}
	
    public MEMTrigger()
    {
        super();
    }

	public String getTriggerType()
	{
		return triggerType;
	}

	public void setTriggerType(String exceptionType)
	{
		this.triggerType = exceptionType;
	}

	public MEMBaseTrigger getTriggerDetail()
	{
		return triggerDetail;
	}

	public void setTriggerDetail(MEMBaseTrigger triggerDetail)
	{
		this.triggerDetail = triggerDetail;
	}
    
}
