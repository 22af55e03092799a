package com.huawei.ott.sdk.dlna.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Programme-schedule change notification of a set-top box, read with Jackson by DLNAJNI. The
 * application only logs that it arrived, so no property is kept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OTTSTBPlaybillChangedEvent
{
}
