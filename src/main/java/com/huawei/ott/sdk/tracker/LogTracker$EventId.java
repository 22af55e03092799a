package com.huawei.ott.sdk.tracker;

public interface LogTracker$EventId {
	int BrowseContentLog = 1;
	int BrowsePageLog = 2;
	int CommonEventLog = 3;
}
