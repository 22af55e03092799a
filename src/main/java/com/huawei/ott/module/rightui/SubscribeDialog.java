/*
 * Dialog listing purchasable products for a RightProcessor. The listener classes in this package
 * read the package-private fields products, packageAdapter and purchaseCallback directly. List
 * taps toggle row expansion, OK passes the selected product to the processor, and cancel or back
 * report failure. The dialog's height depends on device type and product count. show and dismiss
 * catch and log BadTokenException, so calls made after the host window is gone do not crash.
 */
package com.huawei.ott.module.rightui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.module.right.RightProcessor;
import com.huawei.ott.module.subscribe.ProductAdapter;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.vpenode.Product;

import java.util.List;

public class SubscribeDialog extends Dialog {

	List<Product> products;

	ProductAdapter packageAdapter;

	private TextView okButton;

	private TextView cancelButton;

	private ListView packageList;

	private Context context;

	private RelativeLayout rootLayout;

	/**
	 * Receives the outcome: onRightFail from cancel and back, and selectProduct from OK.
	 */
	RightProcessor purchaseCallback;

	public SubscribeDialog(Context context, List<Product> products, RightProcessor purchaseCallback) {
		super(context, R.style.dialog);
		// Must be requested before content is set, which onCreate does later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		this.products = products;
		this.purchaseCallback = purchaseCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.info("SubscribeDialog", "onCreate()");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_right_subscribe);

		rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
		packageList = (ListView) findViewById(R.id.listview_subscribe_packagelist);
		cancelButton = (TextView) findViewById(R.id.textview_subscribe_cancel);
		okButton = (TextView) findViewById(R.id.textview_subscribe_ok);

		packageAdapter = new ProductAdapter(context, products);
		packageList.setAdapter(packageAdapter);
		packageList.setOnItemClickListener(new PackageItemClickListener(this));

		// On a phone the height follows product count: one product gives 194 dp and any other
		// count gives 315 dp. Pads use a fixed 361 by 308 dp.
		if (!DeviceInfo.isPad()) {
			ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
			// With a null product list, onCreate returns here, before the buttons get listeners
			// and before the background is set.
			if (products == null) {
				return;
			} else if (products.size() == 1) {
				lp.height = DensityUtil.dip2px(context, 194);
			} else {
				lp.height = DensityUtil.dip2px(context, 315);
			}
			rootLayout.setLayoutParams(lp);
		} else {
			ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
			lp.height = DensityUtil.dip2px(context, 361);
			lp.width = DensityUtil.dip2px(context, 308);
			rootLayout.setLayoutParams(lp);
		}

		cancelButton.setOnClickListener(new CancelButtonListener(this));

		okButton.setOnClickListener(new OkButtonListener(this));

		// Touching outside does not cancel, so the dialog ends only through its buttons or back,
		// each of which reports to the processor.
		this.setCanceledOnTouchOutside(false);

		rootLayout.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(context, 2, R.color.C50));
	}

	@Override
	public void onBackPressed() {
		DebugLog.info("SubscribeDialog", "onBackPressed");
		// Reports failure before the default back handling closes the dialog.
		purchaseCallback.onRightFail();
		super.onBackPressed();
	}


	@Override
	public void show() {
		try {
			super.show();
		} catch (WindowManager.BadTokenException e) {
			DebugLog.info("SubscribeDialog", e.getMessage());
		}
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (WindowManager.BadTokenException e) {
			DebugLog.info("SubscribeDialog", e.getMessage());
		}
	}
}
