/*
 * Binds in-progress download tasks to list rows, reusing row views through a DownloadingViewHolder
 * kept in the row tag. For each task it shows the icon and name and sets the progress bar from the
 * progress option. It then builds a line of percent plus downloaded versus total megabytes.
 * Finally updateDownloadState picks the result text and the operation icon or text from the task
 * status string and the base adapter's editMode flag. The phone delete text and the operation area
 * both get the row position as tag and this adapter as click listener.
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
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.download.model.DownloadTask;
import com.huawei.ott.module.mytv.activity.download.BaseDownloadFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * <p>
 * This class is the Downloading adapter class
 * </p>
 * <ul>
 * <b>This class includes:</b>
 * <li>{@link DownloadingViewHolder}: the row view holder
 * <li>{@link #DownloadingAdapter}: constructor
 * <li>public methods {@link #getView}: normal
 * </ul>
 * 
 */

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class DownloadingAdapter extends DownloadAdapter implements View.OnClickListener {

    /**
     * Create a new instance
     * 
     * <p>constructor function</p>
     * 
     * @param parent the conductor of the adapter
     * @param downloadTasks download task's list
     * @param postSelectedTaskIdList the selected task ids
     * @param hold the view passed to the base adapter
     */
    public DownloadingAdapter(BaseDownloadFragment parent, List<DownloadTask> downloadTasks,
            List<String> postSelectedTaskIdList, View hold) {
        super(parent, downloadTasks, postSelectedTaskIdList, hold);
    }

    /**
     * <p>initialization view information</p>    
     *
     * @param position current view position
     * @param convertView view to reuse, may be null
     * @param parent parent view group
     * @return the row view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadTask downloadTask = (DownloadTask) getItem(position);
        View rowView = convertView;
        DownloadingViewHolder holder;
        // Views are looked up only when a new row is inflated; a recycled row reuses the holder
        // stored in its tag.
        if (rowView == null) {
        	holder = new DownloadingViewHolder(this);
        	
        	if (DeviceInfo.isPad()) {
				rowView = LayoutInflater.from(context).inflate(
                        R.layout.pad_mytv_item_download, parent, false);

			} else {
				rowView = LayoutInflater.from(context).inflate(
						R.layout.mytv_item_download_swipe, parent, false);
			}
        	
        	holder.deleteImage = (ImageViewExt) rowView.findViewById(R.id.delete_img);
            holder.downloadIcon = (ImageViewExt) rowView.findViewById(R.id.download_icon);
            holder.nameText = (TextViewExt) rowView.findViewById(R.id.download_name);
            holder.extraText = (TextViewExt) rowView.findViewById(R.id.download_extra);
            holder.progressBar = (ProgressBar) rowView.findViewById(R.id.mytv_progressbar);
            // Progress bar colors are applied once per inflated row, not on every bind.
            ProgressbarUtil.getInstance().setProgressAndBackgroundColor(context.getResources(), holder.progressBar, R.color.C52, R.color.C55);
            holder.resultText = (TextViewExt) rowView.findViewById(R.id.download_result);
            holder.operationIcon = (ImageViewExt) rowView.findViewById(R.id.operation_icon);
            holder.operationText = (TextViewExt) rowView.findViewById(R.id.operation_Text);
            holder.operationArea = (ViewGroup) rowView.findViewById(R.id.operation_area);
            // deleteText exists only in the phone layout and stays null on pad, so its binding
            // below has the same check.
            if (!DeviceInfo.isPad()) {
				holder.deleteText = (TextViewExt) rowView.findViewById(R.id.mytv_text_item_delete);
			}
            rowView.setTag(holder);
        } else {
            holder = (DownloadingViewHolder) rowView.getTag();
        }

        bindItemChoice(downloadTask, holder.deleteImage);

        ImageLoader.getInstance().displayImage(downloadTask.getLocalUrl(),
                holder.downloadIcon,
                new DisplayImageOptions.Builder().cacheInMemory(true).build());

        holder.nameText.setText(downloadTask.getContentName());

        String progressStr = downloadTask.getOption(DownloadParameter.EOP_DOWNLOAD_PROGRESS);
        // The digits-only check rejects signs and decimals. A digit string too long for an int,
        // such as "99999999999", still throws; the error is only logged and the bar is left as it
        // was.
        if (!TextUtils.isEmpty(progressStr) && TextUtils.isDigitsOnly(progressStr)) {

            try {
                holder.progressBar.setProgress(Integer.parseInt(progressStr));
            } catch (NumberFormatException e) {
                DebugLog.error("DownloadingAdapter", "parseInt exception");
            }
        }

        String state = downloadTask.getTaskStatus();

        StringBuffer extraStrBuf = new StringBuffer();
        // The progress option string is appended as read, not as parsed above, e.g. "50" gives
        // "50% " followed by the downloaded label.
        extraStrBuf.append(progressStr).append("% ")
                .append(Strings.getInstance().getString(R.string.menu_mytv_downloaded));

        String sourceSizeStr = downloadTask.getOption(DownloadParameter.EOP_DOWNLOAD_SOURCE_SIZE);  
 
        if (!TextUtils.isEmpty(sourceSizeStr)) {  // the source size may be missing
        	
        	// Both sizes are parsed before anything is appended, so a bad value in either one
        	// drops the whole size part and only logs the error.
        	try {
                long sourceSize = Long.parseLong(sourceSizeStr);
                
                // A zero or negative total skips the size part, so the line stays at percent and
                // label.
                if (sourceSize > 0) {
                    
                    long finishedSize = 0;
                    String finishedSizeStr = downloadTask.getOption(DownloadParameter.EOP_DOWNLOAD_FINISHED_SIZE);
                    if (!TextUtils.isEmpty(finishedSizeStr)) {

                    	finishedSize = Long.parseLong(finishedSizeStr);
                    }

                    // Both sizes floor to whole megabytes, e.g. 734,003,200 and 367,001,600 bytes
                    // give ", 350/700MB"; a missing finished size counts as 0.
                    sourceSize = sourceSize / 1024 / 1024;
                    finishedSize = finishedSize / 1024 / 1024;
                    extraStrBuf.append(", ").append(finishedSize).append("/").append(sourceSize).append("MB");
                }
            } catch (NumberFormatException e) {
            	DebugLog.error("DownloadingAdapter", e);
            }
        }                
        
        holder.extraText.setText(extraStrBuf.toString());

        updateDownloadState(state, holder);

        if (!DeviceInfo.isPad()) {
            holder.deleteText.setTag(Integer.valueOf(position));
            holder.deleteText.setOnClickListener(this);
        }

        // The operation area carries the row position so its click can be matched back to this
        // task.
        holder.operationArea.setTag(Integer.valueOf(position));
        holder.operationArea.setOnClickListener(this);

        return rowView;
    }

    /**
     * <p>modify view according to the state of current download info</p>    
     *
     * @param state current download state
     * @param holder view instance to modify
     */
    private void updateDownloadState(String state, DownloadingViewHolder holder) {

        // Status "4" is the only one that shows the result text; every other status hides it.
        if ("4".equals(state)) {

            holder.resultText.setVisibility(View.VISIBLE);
        } else {

            holder.resultText.setVisibility(View.GONE);
        }

        // "0" shows the start icon, "1" and "4" show the gray play icon, and "2" swaps the icon
        // for the operation text. Any other status leaves the icon and text as the recycled row
        // had them.
        if ("0".equals(state)) {

            holder.operationIcon.setImageDrawable(Drawables.getInstance()
                    .getDrawable(context.getResources(), R.drawable.ic_start));
            holder.operationText.setVisibility(View.GONE);
            holder.operationIcon.setVisibility(View.VISIBLE);
        } else if ("1".equals(state) || "4".equals(state)) {

            holder.operationIcon.setImageDrawable(Drawables.getInstance()
                    .getDrawable(context.getResources(), R.drawable.ic_play_gray));
            holder.operationText.setVisibility(View.GONE);
            holder.operationIcon.setVisibility(View.VISIBLE);
        } else if ("2".equals(state)) {

            holder.operationIcon.setVisibility(View.GONE);
            holder.operationText.setVisibility(View.VISIBLE);
        }

        // In edit mode the operation area is hidden with INVISIBLE, so it keeps its space and the
        // row layout does not shift.
        if (editMode) {
            holder.operationArea.setVisibility(View.INVISIBLE);
        } else {
            holder.operationArea.setVisibility(View.VISIBLE);
        }
    }
}
