/*
 * Jackson-mapped settings holding a check interval and the AdvItem list read from the JSON key
 * advItem; unknown keys are skipped.
 */
package com.huawei.ott.ads;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.advertisement.model.AdvItem;

import java.util.List;

public class AdConfig extends JsonBaseModel
{
	@JsonProperty("checkInterval")
	private long checkInterval;
	@JsonProperty("advItem")
	private List<AdvItem> advItems;

	public long getCheckInterval()
	{
		return checkInterval;
	}

	public List<AdvItem> getAdvItems()
	{
		return advItems;
	}

}
