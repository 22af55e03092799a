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
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.vod.adapter.QualityListAdapter;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/** Download quality selecting Dialog:
 *  lets the user pick the quality of an episode.
 */
public class QualityPickerDialog extends Dialog
{
    private Context context;
    private TextViewExt titleView;
    private ListView listView;
    private TextView okButton;
    private TextView cancelButton;
    private RelativeLayout rootLayout;
    private int selectedIndex;
    VODDetailActivity activityRef;
    boolean isDetailMode;
    
    List<Integer> bitrates = new ArrayList<Integer>();
    QualityListAdapter adapter;
    
    /**
     * Constructor method with inits:
     * The purpose of this dialog is for selecting 
     * suitable quality of designated episode
     * @param context context
     * @param bitrates available download qualities
     * @param selectedIndex List selected item index
     * @param isDetail true to download the episode on confirm, false to only store the selected bitrate
     */
    public QualityPickerDialog(
            Context context,
            List<Integer> bitrates,
            int selectedIndex,
            boolean isDetail)
    {
        super(context);
        // Must be called before the content view is set, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.activityRef = (VODDetailActivity) context;
        this.isDetailMode = isDetail;
        this.bitrates = bitrates;
        this.selectedIndex = selectedIndex;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        DebugLog.info("DowanloadQualityDialog", "onCreate()");
        
        // Second call to super.onCreate with the same state; the first one is above.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_right_subscribe); 
        titleView = (TextViewExt) findViewById(R.id.textview_subscribe_title);
        titleView.setText(Strings.getInstance().getString(R.string.title_download_quality));
        rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
        listView = (ListView) findViewById(R.id.listview_subscribe_packagelist);
        cancelButton = (TextView) findViewById(R.id.textview_subscribe_cancel);
        okButton = (TextView) findViewById(R.id.textview_subscribe_ok);
        
        // The adapter gets the same list reference as the dialog. Listeners index bitrates by the
        // adapter's selected position, so the two must stay in step.
        adapter = new QualityListAdapter(context, bitrates, selectedIndex);
        listView.setAdapter(adapter);
        // Outside taps cannot dismiss the dialog, because dismissing without resetLoading would
        // leave the activity still loading.
        setCanceledOnTouchOutside(false);
        listView.setOnItemClickListener(new QualityPickerItemClickListener(this));
        
        okButton.setOnClickListener(new QualityPickerOkListener(this));
        cancelButton.setOnClickListener(new QualityPickerCancelListener(this));
        
        ViewGroup.LayoutParams params = this.rootLayout.getLayoutParams();
        // Only a non-null list gets the fixed 255 dp height. A null list keeps the height from the
        // layout.
        if (bitrates != null)
        {
            // Use a fixed layout height
            params.height = DensityUtil.dip2px(context, 255);
            this.rootLayout.setLayoutParams(params);
        }
    }
    
    /**
     * The back key resets the loading state and closes the dialog
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Repeated key events from a held back key are ignored. Returning true consumes every key,
        // including non-back keys, so the default back handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            this.activityRef.resetLoading();
            dismiss();
        }
        return true;
    }
        
}
