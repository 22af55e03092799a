package com.huawei.ott.composite.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;

/**
 * Title bar with left, center and right areas; buttons are addressed by index 0 left, 1 center, 2
 * right throughout.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

	public static final int LEFT_BUTTON_ID = 0;

	public static final int CENTER_BUTTON_ID = 1;

	public static final int RIGHT_BUTTON_ID = 2;

	private TextViewExt leftText;
	private TextViewExt rightText;
	private ImageViewExt centerImage;
	private TextViewExt centerText;
	private TitleBarCallback callback;
	private RelativeLayout titleBarRLayout;
	private RelativeLayout centerRLayout;
	private RelativeLayout leftRLayout;
	private RelativeLayout rightRLayout;
	private Context context;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflating into this view must happen before the findViewById lookups below, which read
		// the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.titlebar, this);
		titleBarRLayout = (RelativeLayout) findViewById(R.id.titlebar_layout);
		leftText = (TextViewExt) findViewById(R.id.left_text);
		centerImage = (ImageViewExt) findViewById(R.id.center_image);
		centerText = (TextViewExt) findViewById(R.id.center_text);
		rightText = (TextViewExt) findViewById(R.id.right_text);

		leftRLayout = (RelativeLayout) findViewById(R.id.titlebar_left_layout);
		centerRLayout = (RelativeLayout) findViewById(R.id.titlebar_center_layout);
		rightRLayout = (RelativeLayout) findViewById(R.id.titlebar_right_layout);
	}
	
	public void setTitleBarBG(int resId){
		titleBarRLayout.setBackgroundResource(resId);
	}

	public void setCallback(TitleBarCallback callback) {
		this.callback = callback;
	}

	/**
	 * Display corresponding resources on the corresponding button area.
	 * 
	 * @param whichButton
	 *            Define which button area need to set. 0 - Left button area. 1
	 *            - Center button area. 2 - Right button area
	 * @param bgResId
	 *            Resource id of button.
	 * @param content
	 *            Text of button.
	 * @param hasCallback
	 *            Whether clicks on the button are reported to the callback.
	 */
	public void setButton(int whichButton, Integer bgResId, String content,
			boolean hasCallback) {
		switch (whichButton) {
		// Left and right share the icon/text logic; the center area has a separate image view and
		// text view.
		case 0:
			applyButtonContent(leftText, bgResId, content, hasCallback);
			break;
		case 1:
			// A null resource id leaves the current image unchanged instead of clearing it.
			if (bgResId != null) {
				centerImage.setVisibility(View.VISIBLE);
				centerImage.setImageDrawable(Drawables.getInstance()
						.getDrawable(getResources(), bgResId));
			}

			// Empty or null text leaves the previous text in place.
			if (!TextUtils.isEmpty(content)) {
				centerText.setText(content);
			}

			// Both center views report the same index 1, so either one counts as the center
			// button.
			if (hasCallback) {
				centerImage.setOnClickListener(this);
				centerText.setOnClickListener(this);
			}
			break;
		case 2:
			applyButtonContent(rightText, bgResId, content, hasCallback);
			break;
		default:
			break;
		}
	}

	/**
	 * Set the text color on the corresponding button.
	 * 
	 * @param whichButton
	 *            Define which button text color need to be set. 0 - Left button
	 *            text. 1 - Center button text. 2 - Right button text
	 * @param color
	 *            Color resource id.
	 */
	public void setButtonTextColor(int whichButton, int color) {
		// Color is a resource id resolved through Colors, not an ARGB value; other indexes are
		// ignored.
		switch (whichButton) {
		case 0:
			leftText.setTextColor(Colors.getInstance()
					.getColor(getResources(), color));
			break;
		case 1:
			centerText.setTextColor(Colors.getInstance().getColor(
					getResources(), color));
			break;
		case 2:
			rightText.setTextColor(Colors.getInstance().getColor(
					getResources(), color));
			break;

		default:
			break;
		}

	}

	/**
	 * Apply a text appearance style on the corresponding button.
	 * 
	 * @param whichButton
	 *            Define which button text size need to be set. 0 - Left button
	 *            text. 1 - Center button text. 2 - Right button text
	 * @param fontSize
	 *            Text appearance style resource id.
	 */
	public void setFontSize(int whichButton, int fontSize) {
		switch (whichButton) {
		case 0:
			// The value is a text appearance style resource, so it may change more than the size.
			leftText.setTextAppearance(context, fontSize);
			break;
		case 1:
			centerText.setTextAppearance(context, fontSize);
			break;
		case 2:
			rightText.setTextAppearance(context, fontSize);
			break;

		default:
			break;
		}
	}

	/**
	 * Set button size on left or right button area, including icon and text.
	 * 
	 * @param whichButton
	 *            0 - Left button, 2 - Right button
	 * @param width
	 *            Button width in pixels.
	 * @param height
	 *            Button height in pixels.
	 */
	public void setButtonSize(int whichButton, int width, int height) {

		// Only the left and right buttons can be resized; index 1 is ignored.
		switch (whichButton) {
		case 0:
			leftText.setLayoutParams(createButtonLayoutParams(whichButton,
					width, height));
			break;
		case 2:
			rightText.setLayoutParams(createButtonLayoutParams(whichButton,
					width, height));
			break;

		default:
			break;
		}
	}

	/**
	 * Set center layout's margin. If left or right button have been settled,
	 * you must set the center layout's margin to hold out the button area.
	 */
	public void setCenterLayoutMargin(int leftMargin, int rightMargin) {
		DebugLog.debug("TitleBar",
				"setCenterLayoutMargin(int leftMargin, int rightMargin), leftMargin = "
						+ leftMargin);
		// Margins are set on the existing params without calling setLayoutParams, so they only
		// take effect on the next layout pass.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) centerRLayout
				.getLayoutParams();
		layoutParams.rightMargin = rightMargin;
		layoutParams.leftMargin = leftMargin;
	}

	/**
	 * Apply content on left or right button area, including icon and text.
	 * 
	 * @param btnRTextView
	 *            Button.
	 * @param iconRId
	 *            Icon of button.
	 * @param btnText
	 *            Text of button.
	 * @param hasCallback
	 *            Whether clicks on the button are reported to the callback.
	 */
	private void applyButtonContent(TextViewExt btnRTextView, Integer iconRId,
			String btnText, boolean hasCallback) {
		if (iconRId != null) {
			btnRTextView.setBackgroundDrawable(Drawables.getInstance()
					.getDrawable(getResources(), iconRId));
		}
		// Text wins over the icon: when text is given the background set just above is removed
		// again.
		if (!TextUtils.isEmpty(btnText)) {
			btnRTextView.setBackgroundDrawable(null);
			btnRTextView.setText(btnText);
		}
		if (hasCallback) {
			btnRTextView.setOnClickListener(this);
		}

		// Hidden only when nothing at all is given; an empty non-null string still keeps the
		// button visible.
		if (iconRId == null && btnText == null && !hasCallback) {
			btnRTextView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Create LayoutParams on left or right button area.
	 * 
	 * @param whichButton
	 *            The button use this LayoutParams. 0 - Left button, 2 - Right
	 *            button
	 * @param drawableWidth
	 *            Resource width in pixels.
	 * @param drawableHeight
	 *            Resource height in pixels.
	 */
	private RelativeLayout.LayoutParams createButtonLayoutParams(
			int whichButton, int drawableWidth, int drawableHeight) {
		DebugLog.debug("getLayoutParams", "getLayoutParams=>" + "drawableWidth=>"
				+ drawableWidth + " " + "drawableHeight=>" + drawableHeight);

		RelativeLayout.LayoutParams layoutParams = null;
		// If either dimension is WRAP_CONTENT, both are wrapped, so a fixed width with wrapped
		// height is not possible.
		if (drawableWidth != LayoutParams.WRAP_CONTENT
				&& drawableHeight != LayoutParams.WRAP_CONTENT) {
			layoutParams = new RelativeLayout.LayoutParams(drawableWidth,
					drawableHeight);
		} else {
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);

		// Tablets use a 22 dp edge margin and phones 14 dp; the margin is on the side the button
		// is aligned to.
		if (DeviceInfo.isPad()) {
			if (whichButton == 0) {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				layoutParams.leftMargin = DensityUtil.dip2px(context, 22);
			}
			if (whichButton == 2) {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				layoutParams.rightMargin = DensityUtil.dip2px(context, 22);
			}
		} else {
			if (whichButton == 0) {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
						RelativeLayout.TRUE);
				layoutParams.leftMargin = DensityUtil.dip2px(context, 14);
			}
			if (whichButton == 2) {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
						RelativeLayout.TRUE);
				layoutParams.rightMargin = DensityUtil.dip2px(context, 14);
			}
		}
		return layoutParams;
	}

	@Override
	public void onClick(View v) {
		DebugLog.info("TitleBar", "onClick, viewId = " + v.toString());
		// Callback must be set before any button with hasCallback is clicked, otherwise this
		// throws on null.
		switch (v.getId()) {
		case R.id.left_text:
			callback.onButtonClick(0);
			break;

		case R.id.right_text:
			callback.onButtonClick(2);
			break;

		case R.id.center_image:
		case R.id.center_text:
			callback.onButtonClick(1);
			break;

		}
	}

	public TextViewExt getLeftText() {
		return leftText;
	}

	public TextViewExt getRightText() {
		return rightText;
	}

	public TextViewExt getCenterText() {
		return centerText;
	}
	
	/**
	 * Use this method when you want to your own elements to display at
	 * Middle or Left or Right of the Title Bar.
	 * @param position
	 * 			Define the position where view will be added.
	 * 			0 - Left.
	 * 			1 - Middle.
	 * 			2 - Right.
	 * @param view
	 * 			The view will be added.
	 */
	public void addViewAt(int position, View view){
		
		DebugLog.info("TitleBar", "addView, position = " + position);
		
		// Added views stack on top of whatever the layout area already holds; the caller owns
		// them.
		switch (position) {
		case 0:
			leftRLayout.addView(view);
			break;

		case 1:
			centerRLayout.addView(view);
			break;
		case 2:
			rightRLayout.addView(view);
			break;

		default:
			DebugLog.info("TitleBar","Add view on the wrong position. position = " + position);
			break;
		}
	}
	
	@Override
	public void setBackgroundColor(int color) {
		
		titleBarRLayout.setBackgroundColor(color);
		
	}

}
