/*
 * Binds finished download tasks to list rows. getView inflates a row or reuses one, keeps its
 * child views in a DownloadedViewHolder stored as the row tag, then fills the icon, the name and a
 * size-and-duration line from the task's options. Pad and phone use different layouts. Only the
 * phone layout gets a delete text; its clicks come back to onClick with the row position as the
 * view tag and are handed to the base adapter's deleteItemAt.
 */
package com.huawei.ott.module.mytv.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.glo.videozone.R;
import com.huawei.download.DownloadParameter;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.activity.download.BaseDownloadFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * <p>
 * Adapter for the downloaded items.
 * </p>
 */

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class DownloadedAdapter extends DownloadAdapter implements View.OnClickListener {

	/**
	 * Create a new instance
	 * 
	 * <p>
	 * constructor function
	 * </p>
	 * 
	 * @param parent
	 *            the father of adapter
	 * @param downloadTasks
	 *            the download tasks
	 * @param postSelectedTaskIdList
	 *            the selected task ids
	 * @param protheca
	 *            the view passed to the base adapter
	 */
	public DownloadedAdapter(BaseDownloadFragment parent,
			List<DownloadTask> downloadTasks,
			List<String> postSelectedTaskIdList, View protheca) {
		super(parent, downloadTasks, postSelectedTaskIdList, protheca);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DebugLog.debug("DownloadedAdapter", "getView(), position: "
				+ position);

		View rowView = convertView;
		DownloadedViewHolder holder;
		DownloadTask downloadTask = (DownloadTask) getItem(position);

		// A null convertView means there is no row to recycle, so views are inflated and looked up
		// once here; a recycled row gets its holder back from the tag set below.
		if (rowView == null) {
			holder = new DownloadedViewHolder(this);
			if (DeviceInfo.isPad()) {
				rowView = LayoutInflater.from(context).inflate(
                        R.layout.pad_mytv_item_download, parent, false);
				
                // The pad layout is the same one DownloadingAdapter uses, so its progress bar is
                // hidden here; INVISIBLE keeps the bar's space in the row.
                ProgressBar progressBar = ((ProgressBar) rowView.findViewById(R.id.mytv_progressbar));
                progressBar.setVisibility(View.INVISIBLE);

			} else {
				rowView = LayoutInflater.from(context).inflate(
						R.layout.mytv_item_downloaded_swipe, parent, false);

			}
			holder.deleteImage = (ImageViewExt) rowView.findViewById(R.id.delete_img);
			holder.downloadIcon = (ImageViewExt) rowView
					.findViewById(R.id.download_icon);
			holder.nameText = (TextViewExt) rowView
					.findViewById(R.id.download_name);
			holder.extraText = (TextViewExt) rowView
					.findViewById(R.id.download_extra);
			// Only the phone layout has a delete text; on pad deleteText stays null, which is why
			// the delete binding at the end has the same check.
			if (!DeviceInfo.isPad()) {
				holder.deleteText = (TextViewExt) rowView.findViewById(R.id.mytv_text_item_delete);
			}
			rowView.setTag(holder);
		} else {
			holder = (DownloadedViewHolder) rowView.getTag();
		}

		this.bindItemChoice(downloadTask, holder.deleteImage);

		ImageLoader.getInstance().displayImage(
				downloadTask.getLocalUrl(), holder.downloadIcon,
				new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.build());

		holder.nameText.setText(downloadTask.getContentName());

		long fileSize = 0;
		String fileSizeStr = downloadTask
				.getOption(DownloadParameter.EOP_DOWNLOAD_FINISHED_SIZE);
		// A missing or unparsable finished size leaves fileSize at 0, which is later shown as 1MB.
		if (!TextUtils.isEmpty(fileSizeStr)) {

			try {
				fileSize = Long.parseLong(fileSizeStr);
			} catch (NumberFormatException e) {
				DebugLog.warn("DownloadedAdapter", "file size invalid. taskId: "
						+ downloadTask.getTaskId());
				DebugLog.error("DownloadedAdapter", e);
			}
		}

		String videoDurationStr = downloadTask
				.getOption(DownloadParameter.EOP_DOWNLOAD_FINISHED_PLAY_TIME);
		int videoDuration = 0;
		if (!TextUtils.isEmpty(videoDurationStr)) {

			try {
				// The play time is parsed as a float and truncated to whole seconds, e.g. "3725.9"
				// becomes 3725, shown as 01:02:05.
				Float temp = Float.parseFloat(videoDurationStr);
				videoDuration = temp.intValue();
			} catch (NumberFormatException e) {
				DebugLog.warn("DownloadedAdapter",
						"file play time invalid. taskId: "
								+ downloadTask.getTaskId());
				DebugLog.error("DownloadedAdapter", e);
			}
		}

		// Integer division floors to whole megabytes: 5,500,000 bytes gives 5, and anything under
		// 1,048,576 bytes gives 0, which is raised to 1 so a finished file never shows 0MB.
		long fileSizeByMb = fileSize / 1024 / 1024;
		fileSizeByMb = fileSizeByMb == 0 ? 1 : fileSizeByMb;

		StringBuffer extraStrBuf = new StringBuffer();
		extraStrBuf.append(fileSizeByMb).append("MB").append(", ")
				.append(padTwoDigits(videoDuration / 3600)).append(":")
				.append(padTwoDigits(videoDuration % 3600 / 60)).append(":")
				.append(padTwoDigits(videoDuration % 60));
		holder.extraText.setText(extraStrBuf.toString());

		if (!DeviceInfo.isPad()) {
            // The position tag lets onClick tell which row's delete text was tapped.
            holder.deleteText.setTag(Integer.valueOf(position));
            holder.deleteText.setOnClickListener(this);
        }

		return rowView;
	}

	/**
	 * Values below 10 get one leading zero, e.g. 5 gives "05"; larger values, such as 100 hours,
	 * come back unpadded and untruncated.
	 */
	private String padTwoDigits(int intValue) {
		if (intValue < 10) {
			return "0" + intValue;
		}
		return String.valueOf(intValue);
	}

	@Override
	public void onClick(View v) {
		DebugLog.debug("DownloadedAdapter", "onClick,v.id = " + v.toString());

		// Only the phone delete text is handled; any other view routed here does nothing.
		switch (v.getId()) {

		case R.id.mytv_text_item_delete:
			this.deleteItemAt(v);
			break;

		}
	}

}
