/*
 * Shows a full-window action sheet where the user picks a single or a series recording for one
 * program, and hands that choice to a RecordMenuListener. onCreate builds the layout, tints the
 * menu and cancel backgrounds, and hides the series option when the program has no series ID.
 * onClick dismisses the dialog when the cancel text or the root layout is tapped, and otherwise
 * calls the listener.
 */
package com.huawei.ott.module.tv.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Program;

public class RecordMenuDialog extends Dialog implements View.OnClickListener {

    private RecordMenuListener listener;
    /**
     * The program's series ID decides whether the series option is shown.
     */
    private Program program;
    
    public RecordMenuDialog(Context context, RecordMenuListener listener, Program program) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        this.program = program;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("RecordMenuDialog", "onCreate()");
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.dialog_record);
        Window dialogWindow = getWindow();
        // Decor padding is cleared so the MATCH_PARENT size below is not inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ViewGroup rootLayout = (ViewGroup) findViewById(R.id.root_dialog_record);
        ViewGroup layout = (ViewGroup) findViewById(R.id.add_recording_menu);
        TextViewExt singleTv = (TextViewExt) findViewById(R.id.text_single_record);
        TextViewExt seriesTv = (TextViewExt) findViewById(R.id.text_series_record);
        TextViewExt cancelTv = (TextViewExt) findViewById(R.id.text_cancel);
        ImageViewExt iv = (ImageViewExt) findViewById(R.id.img_line);
        String seriesId = program.getSeriesId();
        
        // The background is cast to GradientDrawable, so the layout must give this view a shape
        // drawable or a ClassCastException is thrown.
        GradientDrawable bg = (GradientDrawable) layout.getBackground();
        bg.setColor(Colors.getInstance().getColor(getContext().getResources(), R.color.C50));
        
        GradientDrawable bg2 = (GradientDrawable) cancelTv.getBackground();
        bg2.setColor(Colors.getInstance().getColor(getContext().getResources(), R.color.C50));

        // A null or empty series ID hides both the series option and its separator line.
        if (TextUtils.isEmpty(seriesId)) {
            seriesTv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        } else {
            seriesTv.setVisibility(View.VISIBLE);
        }
        
        // A tap on the root layout, outside the menu, closes the dialog like cancel does.
        rootLayout.setOnClickListener(this);
        singleTv.setOnClickListener(this);
        seriesTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        DebugLog.info("RecordMenuDialog", "onClick,v.id = " + v.toString());
        switch (v.getId()) {

        case R.id.root_dialog_record:
        case R.id.text_cancel:
            dismiss();
            break;
        // Single and series picks do not dismiss the dialog; closing it is left to the listener.
        case R.id.text_single_record:
            listener.onSingleRecord();
            break;
        case R.id.text_series_record:
            listener.onSeriesRecord();
            break;
        default:
            DebugLog.debug("RecordMenuDialog", "invalid click.");
            break;
        }
    }


}
