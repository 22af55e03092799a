/*
 * A title bar with two mutually exclusive tabs, an optional info text with a progress bar, a
 * period selector, and a pair of button groups that swap between normal mode and edit mode. Clicks
 * are routed through onClick. Tab clicks change the highlight, leave edit mode and notify the
 * TabBarListener with positions 0 or 1, while the other buttons report fixed codes: 2 edit, 3
 * cancel, 4 clear, 5 delete, 6 period selector. The same codes index setButtonText and getButton,
 * and the period selector also toggles its arrow and notifies the PeriodSelectListener.
 */
package com.huawei.ott.module.mytv.gadget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.LinearLayoutExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.ProgressbarUtil;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Evade the bug of findbugs before 2.0.2", value = "SF_SWITCH_NO_DEFAULT")
public class PadMyTVDataTabBar extends RelativeLayout implements View.OnClickListener {
    static final String TAG = PadMyTVDataTabBar.class.getSimpleName();
    
    private ViewGroup tabButtons;
    
    private ViewGroup middleInfoGroup;
    
    /** Buttons shown while in edit mode */
    private ViewGroup editModeButtons;   
    
    /** Buttons shown while not in edit mode */
    private ViewGroup normalModeButtons;
    
    private TextViewExt middleInfoText;
    
    private ProgressBar progressBar;
    
    private ButtonExt tab1Button;
    
    private ButtonExt tab2Button;
    
    private LinearLayoutExt selectPeriodButton;
    
    private TextViewExt selectedPeriodTextView;
    
    private TextViewExt periodTextView;
    
    private ImageViewExt periodUpDownImage;
    
    private ButtonExt editButton;
    
    private ButtonExt cancelButton;
    
    private ButtonExt clearButton;
    
    private ButtonExt deleteButton;

    /**
     * -1 means no tab has been chosen by a click yet, so the first click on either tab always
     * fires onTabChange.
     */
    private int currentTab = -1;

    private TabBarListener tabBarListener = new DefaultTabBarListener(this);
    
    private PeriodSelectListener purchasePeriodListener;

    /**
     * Tracks whether the period list is open. onClick toggles it, and setPeriodUpOrDownImg
     * overwrites it, so the arrow icon and this flag stay in step.
     */
    private boolean periodListShown = false;  
    
    /**
     * The four backgrounds are built once and swapped by highlightTab. The left pair rounds only
     * the outer corners of tab 1, and the right pair rounds only the outer corners of tab 2, so
     * together the two tabs form one segmented control.
     */
    private GradientDrawable leftSelectedDrawable;
    
    private GradientDrawable leftNormalDrawable;
    
    private GradientDrawable rightSelectedDrawable;
    
    private GradientDrawable rightNormalDrawable;
    
    private LayoutInflater layoutInflater;
    
    private Context context;
    
    public PadMyTVDataTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = DensityUtil.dip2px(context, 4.0F);
        
        // The eight values are corner radii given as x,y pairs in GradientDrawable order, top-left
        // first and going clockwise. The left array rounds top-left and bottom-left, and the right
        // array rounds top-right and bottom-right.
        float[] leftRadii = new float[] {
                radius, radius, 0, 0, 0, 0, radius, radius
        };
        leftSelectedDrawable = Drawables.getInstance()
                .createGradientDrawable(context, leftRadii, R.color.C52,
                        R.color.C50, -1);
        leftNormalDrawable = Drawables.getInstance().createGradientDrawable(
                context, leftRadii, R.color.C50, R.color.C52, 1);
        
        float[] rightRadii = new float[] {
                0, 0, radius, radius, radius, radius, 0, 0
        };
        rightSelectedDrawable = Drawables.getInstance()
                .createGradientDrawable(context, rightRadii, R.color.C52,
                        R.color.C50, -1);
        rightNormalDrawable = Drawables.getInstance().createGradientDrawable(
                context, rightRadii, R.color.C50, R.color.C52, 1);     
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        // The layout is inflated into this view before initViews, because every findViewById there
        // depends on it.
        layoutInflater.inflate(R.layout.pad_mytv_common_view_title, this);
        initViews();
    }

    @SuppressLint("ResourceAsColor")
    private void initViews() {
        tabButtons = (ViewGroup)findViewById(R.id.tab_buttons);
        middleInfoGroup = (ViewGroup)findViewById(R.id.middle_infos);
        editModeButtons = (ViewGroup)findViewById(R.id.edit_mode_buttons);
        normalModeButtons = (ViewGroup)findViewById(R.id.normal_mode_buttons);
        middleInfoText = (TextViewExt)middleInfoGroup.findViewById(R.id.middle_info_text);
        progressBar = (ProgressBar)middleInfoGroup.findViewById(R.id.middle_info_progressBar);
        ProgressbarUtil.getInstance().setProgressAndBackgroundColor(getResources(),progressBar, R.color.C52, R.color.C55);                               
        periodTextView = (TextViewExt)findViewById(R.id.period_textview);
        selectedPeriodTextView = (TextViewExt)findViewById(R.id.selected_period_textview);
        selectPeriodButton = (LinearLayoutExt)findViewById(R.id.select_period_button);
        periodUpDownImage = (ImageViewExt)findViewById(R.id.period_up_down);       
        tab1Button = (ButtonExt)tabButtons.findViewById(R.id.button_tab1);
        tab2Button = (ButtonExt)tabButtons.findViewById(R.id.button_tab2);
        // Tab 1 starts highlighted, but currentTab stays -1, so the highlight alone does not count
        // as a selection.
        highlightTab(tab1Button);
        tab1Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        selectPeriodButton.setOnClickListener(this);
        editButton = (ButtonExt)normalModeButtons.findViewById(R.id.edit_button);
        cancelButton = (ButtonExt)editModeButtons.findViewById(R.id.cancel_button);
        clearButton = (ButtonExt)editModeButtons.findViewById(R.id.clear_button);
        deleteButton = (ButtonExt)editModeButtons.findViewById(R.id.delete_button);
        
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);        
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
      
    private void highlightTab(ButtonExt tab) {
        ButtonExt anotherTab;  
        // Any button other than tab1Button is treated as tab 2, so the two tabs always end up in
        // opposite styles.
        if(tab == tab1Button){                  
            anotherTab = tab2Button;
            tab.setBackgroundDrawable(leftSelectedDrawable);
            anotherTab.setBackgroundDrawable(rightNormalDrawable);
        }else{
            anotherTab = tab1Button;
            tab.setBackgroundDrawable(rightSelectedDrawable);
            anotherTab.setBackgroundDrawable(leftNormalDrawable);
        }
        tab.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C1));
        anotherTab.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C3));
    } 

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        DebugLog.info(TAG, "onClick(), " + v.getId());
        switch (v.getId()) {
            case R.id.button_tab1:
                if(currentTab != 0){                  
                    highlightTab(tab1Button);
                    // Switching tabs always drops back to normal mode before the listener hears of
                    // the change, so a new tab never opens in edit mode.
                    setEditStatus(false);                                                   
                    tabBarListener.onTabChange(0);
                    currentTab = 0;
                }               
                break;
            case R.id.button_tab2:
                if(currentTab != 1){
                    highlightTab(tab2Button);
                    setEditStatus(false);                   
                    tabBarListener.onTabChange(1);
                    currentTab = 1;
                }
                break;
            case R.id.edit_button:
                // The edit and cancel buttons swap the two groups directly, as setEditStatus does,
                // and then report codes 2 and 3.
                editModeButtons.setVisibility(View.VISIBLE);
                normalModeButtons.setVisibility(View.GONE);
                tabBarListener.onTabBarButtonClick(2);
                break;
            case R.id.select_period_button:
            	// The listener is told about code 6 before the flag flips. purchasePeriodListener
            	// must have been set through setPurchasePeriodListener, because it is called here
            	// without a null check.
            	tabBarListener.onTabBarButtonClick(6);
            	if (periodListShown) {
            		periodListShown = false;
            	} else {
            		periodListShown = true;
            	}
            	setPeriodUpOrDownImg(periodListShown);
            	DebugLog.info(TAG, "periodlayout isPeriodListShow "+String.valueOf(periodListShown));
            	// The new state is passed along. For example, when the list is closed, one click
            	// makes it true, sets the take-back icon, and asks the listener to show the period
            	// layout.
            	purchasePeriodListener.onPeriodSelect(v, periodListShown);
            	break;
            case R.id.cancel_button:
                editModeButtons.setVisibility(View.GONE);
                normalModeButtons.setVisibility(View.VISIBLE);
                tabBarListener.onTabBarButtonClick(3);
                break;
            case R.id.clear_button:
                tabBarListener.onTabBarButtonClick(4);  
                break;
            case R.id.delete_button:
                tabBarListener.onTabBarButtonClick(5);  
                break;
        }
    }

    /**
     * The listener given here replaces the default logging one and is called directly on every
     * click, so it must not be null.
     */
    public void setInitData(boolean tabButtonsFlag, boolean middleInfoFlag, TabBarListener tabBarListener) {        
        if (tabButtonsFlag) {
            tabButtons.setVisibility(View.VISIBLE);
        } else {
            tabButtons.setVisibility(View.GONE);
        }
        if (middleInfoFlag) {
            middleInfoGroup.setVisibility(View.VISIBLE);
        } else {
            middleInfoGroup.setVisibility(View.GONE);
        }
        this.tabBarListener = tabBarListener;
    }
    
    public void setPurchasePeriodListener(PeriodSelectListener purchasePeriodListener){
    	this.purchasePeriodListener = purchasePeriodListener;
    }

    /**
     * value is handed straight to ProgressBar.setProgress, so it is read against the bar's
     * maximum, which is set in the layout.
     */
    public void setMiddle_info(String info, int value) {
        middleInfoText.setText(info);
        progressBar.setProgress(value);
    }  

    /**
     * Showing the period selector hides the edit button, so the period selector and edit mode are
     * not offered together. A false argument changes nothing.
     */
    public void setPeriodSelectShow(boolean isShow){
        if(isShow){
            periodTextView.setVisibility(View.VISIBLE);
            selectPeriodButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        }
    }

    public void setSelectedPeriod(String period){
        selectedPeriodTextView.setText(period);
    }

    /**
     * Besides swapping the icon, this stores isShow, so callers can close the list from outside
     * and the next click will reopen it.
     */
    public void setPeriodUpOrDownImg(boolean isShow){
        periodListShown = isShow;
        if(isShow){
        	periodUpDownImage.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.ico_takeback02_pad));
        }else{
            periodUpDownImage.setImageDrawable(Drawables.getInstance().getDrawable(getResources(), R.drawable.ico_develop02_pad));
        }
    }

    /**
     * Positions follow the click codes: 0 and 1 tabs, 2 edit, 3 cancel, 4 clear, 5 delete, 6 the
     * selected-period text. Any other position changes no text.
     */
    public void setButtonText(int position, String text){
        DebugLog.debug(TAG, "setButtonText()");
        switch(position){
        case 0://tab1
            tab1Button.setText(text);
            break;
        case 1://tab2
            tab2Button.setText(text);
            break;
        case 2:
            editButton.setText(text);
            break;
        case 3:
            cancelButton.setText(text);
            break;
        case 4:
            clearButton.setText(text);
            break;
        case 5:
            updateDeleteButton(text);
            break;
        case 6:
            selectedPeriodTextView.setText(text);
            break;
    }
        // Once both tabs have text, the tabs are resized to equal width. This check runs on every
        // call, so it also fires after a non-tab button is updated.
        if(!TextUtils.isEmpty(tab1Button.getText().toString()) && !TextUtils.isEmpty(tab2Button.getText().toString())){
            setAequilate(true);
        }
    }

	/**
	 * The delete label carries the number of items to delete. For example, "3" gives the formatted
	 * btn_edit_delete string with 3, full opacity, and a clickable button, while "0" gives the
	 * plain delete string at half opacity and not clickable.
	 */
	private void updateDeleteButton(String text) {
		String deleteButtonText = "";
		// Empty or non-digit text, such as "-2" or "abc", skips the whole block, so the label
		// becomes empty and the color and clickability stay as they were.
		if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
			int count = 0;
			try {
				count = Integer.parseInt(text);
			} catch (NumberFormatException nfe) {
				DebugLog.error(TAG, "parseInt exception");
			}
			// A digit string too large for int makes parseInt throw, which leaves count at 0, so
			// the button ends up in the disabled state.
			if (count > 0) {
				try {
					int countDeleted = Integer.parseInt(text);
					deleteButtonText = Strings.getInstance().getString(
							R.string.btn_edit_delete, countDeleted);
				} catch (NumberFormatException nfe1) {
					DebugLog.error(TAG, "parseInt exception");
				}
				deleteButton.setTextColor(Colors.getInstance().getColor(
						getResources(), R.color.C3));
				deleteButton.setAlpha(1.0f);
				deleteButton.setClickable(true);
			} else {
				deleteButtonText = Strings.getInstance().getString(
						R.string.delete);
				deleteButton.setTextColor(Colors.getInstance().getColor(
						getResources(), R.color.C2));
				deleteButton.setAlpha(0.5f);
				deleteButton.setClickable(false);
			}
		}
		deleteButton.setText(deleteButtonText);
	}

    public void setEditStatus(boolean isShow){
        if(isShow){
            editModeButtons.setVisibility(View.VISIBLE);
            normalModeButtons.setVisibility(View.GONE);
        }else{
            editModeButtons.setVisibility(View.GONE);
            normalModeButtons.setVisibility(View.VISIBLE);
        }
    }

    public void setEditButtonEnable(boolean isEnable){
        editButton.setClickable(isEnable);
        if(isEnable){
            editButton.setAlpha(1.0f);
        }else{
            editButton.setAlpha(0.5f);
        }
    }

    public boolean isEditModeShown(){
        // Edit mode is read from the visibility of the edit group, so any direct change to that
        // visibility is reported here too.
        if(editModeButtons.getVisibility() == View.VISIBLE){
            return true;
        }
        return false;
    }

    public int getCurrentTabPosition(){
        // Returns -1 until a tab has been clicked, because selectTab and the initial highlight do
        // not update currentTab.
        return currentTab;
    }
     
    /**
     * Indexes match setButtonText positions 0 to 5. Any other index, including 6, returns null.
     */
    public ButtonExt getButton(int index) {
        ButtonExt result = null;
        switch(index){
        case 0:
            result = tab1Button;
            break;
        case 1:
            result = tab2Button;
            break;
        case 2:
            result = editButton;
            break;
        case 3:
            result = cancelButton;
            break;
        case 4:
            result = clearButton;
            break;
        case 5:
            result = deleteButton;
            break;
        }
        return result;
    }

    @Override
    public void setVisibility(int visibility) {
        // The tab buttons and the info group follow the bar's visibility. Making the bar visible
        // again therefore also shows them, even if setInitData had hidden them.
        super.setVisibility(visibility);
        tabButtons.setVisibility(visibility);
        middleInfoGroup.setVisibility(visibility);
    }

    public void setAequilate(boolean isAequilate) {
        if (isAequilate) {
            // With UNSPECIFIED specs, each tab measures to its natural content width, so the two
            // widths can be compared fairly.
            int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            tab1Button.measure(widthSpec, heightSpec);
            tab2Button.measure(widthSpec, heightSpec);
            // The narrower tab takes the wider tab's measured width. For example, with tab 1 at
            // 120 px and tab 2 at 90 px, tab 2 is set to 120 px, and equal widths take the else
            // branch with no visible change.
            if (tab1Button.getMeasuredWidth() > tab2Button.getMeasuredWidth()) {
                // The cast requires the tabs' parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tab2Button.getLayoutParams();
                params.width = tab1Button.getMeasuredWidth();
                tab2Button.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tab1Button.getLayoutParams();
                params.width = tab2Button.getMeasuredWidth();
                tab1Button.setLayoutParams(params);
            }
        }
    }

    /**
     * Changes only the highlight. currentTab is untouched and no listener fires, so a later click
     * on this tab still reports onTabChange unless currentTab already holds that position.
     */
    public void selectTab(int position){
        if(position == 0){          
            highlightTab(tab1Button);
        }else if(1 == position){
            highlightTab(tab2Button);
        }
    }    
}
