/*
 * Fragment shown to a user who has not logged in, with a login button, a title and a notes text.
 * onCreateView inflates the layout, gives the button and root their backgrounds and routes button
 * clicks to a GuestLoginClickListener built with this fragment. The three texts are filled in only
 * in onHiddenChanged, each time the fragment is shown or hidden.
 */
package com.huawei.ott.module.mytv.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.gadget.extview.utils.Strings;
import com.huawei.ott.module.base.BaseFragment;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * 功能描述: 游客登录页面
 */
public class GuestLoginFragment extends BaseFragment {

    private ButtonExt loginButton;
    private TextViewExt titleView;
    private TextViewExt notesView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.info("GuestLoginFragment", "onCreateView()");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_guest_login, container, false);

        loginButton = (ButtonExt) view.findViewById(R.id.mytv_login_btn);
        loginButton.setOnClickListener(new GuestLoginClickListener(this));
        loginButton.setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(getActivity(), 2.25F, R.color.C52));

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout_root);
        linearLayout.setBackgroundDrawable(Drawables.getInstance().getDrawableColor(getResources(), R.color.C50));

        titleView = (TextViewExt) view.findViewById(R.id.textView_title);
        notesView = (TextViewExt) view.findViewById(R.id.textView_notes);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.info("GuestLoginFragment", "onHiddenChange");
        // These fields are set in onCreateView, so this relies on the view having been created
        // before the hidden state changes.
        loginButton.setText(Strings.getInstance().getString(R.string.log_in));
        titleView.setText(Strings.getInstance().getString(R.string.not_log_in_title));
        notesView.setText(Strings.getInstance().getString(R.string.not_log_in_content));
    }

}
