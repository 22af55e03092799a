/*
 * Dialog that lists download qualities on the detail screen and passes item, OK and cancel clicks
 * to helper listeners that receive this dialog. The constructor keeps the caller's list and casts
 * the context to PadVODDetailActivity, so it can only be opened from that activity. onCreate
 * inflates the shared layout, sets the title, builds a QualityListAdapter over the list and fixes
 * the root height. Pressing Back calls setDownloadReady on the activity before closing.
 */
package com.huawei.ott.module.vod.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.RelativeLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.vod.adapter.QualityListAdapter;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class VODDownloadQualityDialog extends Dialog {

    private Context context;

    /**
     * Overwritten with the caller's list in the constructor; the adapter reads this same list
     * object.
     */
    List<Integer> qualities=new ArrayList<Integer>();

    /**
     * the root layout
     */
    private RelativeLayout rootLayout;

    /**
     * title area
     */
    private TextViewExt titleView;

    /**
     * list view
     */
    private ListView listView;

    /**
     * the cancel button
     */
    private TextView cancelButton;

    /**
     * the ok button
     */
    private TextView okButton;


    PadVODDetailActivity detailActivity;
    QualityListAdapter adapter;

    public VODDownloadQualityDialog(Context context, int theme, List<Integer> downloadTasks) {
        super(context, theme);
        // Requested in the constructor, which runs before onCreate calls setContentView, as a
        // window feature must be requested before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
        this.detailActivity=(PadVODDetailActivity)context;
        this.qualities=downloadTasks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.info("DowanloadQualityDialog", "onCreate()");
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_right_subscribe);
        titleView=(TextViewExt) findViewById(R.id.textview_subscribe_title);
        titleView.setText(Strings.getInstance().getString(R.string.title_download_quality));
        rootLayout = (RelativeLayoutExt) findViewById(R.id.rootlayout);
        rootLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(context, 3.0F,R.color.C50));
        listView=(ListView) findViewById(R.id.listview_subscribe_packagelist);
        cancelButton = (TextView) findViewById(R.id.textview_subscribe_cancel);
        okButton = (TextView) findViewById(R.id.textview_subscribe_ok);

        adapter = new QualityListAdapter(context, qualities, 0);
        listView.setAdapter(adapter);
        this.setCanceledOnTouchOutside(false);

        listView.setOnItemClickListener(new QualityItemClickListener(this));

        okButton.setOnClickListener(new QualityConfirmListener(this));

        cancelButton.setOnClickListener(new QualityCancelListener(this));

        energeThePacklistHeight();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            detailActivity.setDownloadReady();
            dismiss();
        }
        // Returns true for every key, so the dialog's default key handling never runs.
        return true;
    }

    /**
     * Sets the root layout to a fixed height of 255 dp, converted to pixels for the screen
     * density, whenever a list is present; a null list leaves the height as laid out.
     */
    protected void energeThePacklistHeight() {
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        if (qualities != null) {
            params.height = DensityUtil.dip2px(context,255.0F);
            rootLayout.setLayoutParams(params);
        }
    }

}
