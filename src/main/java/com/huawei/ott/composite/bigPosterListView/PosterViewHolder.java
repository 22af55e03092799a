/*
 * Caches one poster row's child views, so PosterAdapter.getView looks them up once per inflated
 * row and then reuses them through the row's tag.
 */
package com.huawei.ott.composite.bigPosterListView;

import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;

class PosterViewHolder
{
	final PosterAdapter owner;

	ImageViewExt posterImage; // 海报
	TextViewExt nameText;// 名字
	TextViewExt scoreText; // 评分
	ImageViewExt hdImage; // hd
	TextViewExt categoriesText;// 分类
	TextViewExt factionsText; // 派别
	/**
	 * line1Text and line2Text are shown alongside the first and second genre respectively.
	 */
	TextViewExt line1Text;
	TextViewExt line2Text;
	TextViewExt episodesText; // xx个视频
	TextViewExt viewsText;
	RelativeLayoutExt maskLayout;

	PosterViewHolder(PosterAdapter owner)
	{
		this.owner = owner;
	}
}
