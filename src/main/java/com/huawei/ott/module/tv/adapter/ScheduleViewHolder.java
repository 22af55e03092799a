/*
 * Caches the views of one schedule row, kept as the row's tag by ScheduleAdapter so recycled rows
 * reuse them without lookups.
 */
package com.huawei.ott.module.tv.adapter;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class ScheduleViewHolder {

	RelativeLayoutExt container;
	ImageViewExt poster;
	TextViewExt nameText;
	TextViewExt currentProgramText;
	TextViewExt nextProgramText;
	TextViewExt nextTimeText;
	ImageViewExt favoriteIcon;
	ImageViewExt lockIcon;
	ImageViewExt radioIcon;
	ImageViewExt hdIcon;

}
