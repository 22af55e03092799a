/*
 * Login form view that inflates a pad or phone layout, pre-fills the account and password from
 * preferences, and reports the user's choice through a LoginCallback. Saved credentials are stored
 * DES-encrypted through DESUtil, decrypted during construction and written back by saveLogin.
 * setLoginButtonStatus enables the login button only when both fields are non-empty, and focus
 * changes show a clear button for the focused field. The host must call setCallback before any
 * click or attemptAutoLogin, because callback is used without a null check. A touch that lands
 * outside every clickable child closes the soft keyboard.
 */
package com.huawei.ott.composite.accontlogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.ButtonExt;
import com.huawei.ott.gadget.extview.EditTextExt;
import com.huawei.ott.gadget.extview.ImageViewExt;
import com.huawei.ott.gadget.extview.TextViewExt;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;
import com.huawei.ott.sdk.ottutil.android.DealSecondClickUtil;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DensityUtil;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.sdk.ottutil.java.DESUtil;
import com.huawei.ott.vpe.cache.SharedPreferenceUtil;

import java.util.List;

public class AccountLogin extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private EditTextExt accountInput;

    private EditTextExt passwordInput;

    private ImageViewExt clearPasswordButton;

    private ImageViewExt clearAccountButton;

    private CheckBox rememberMeCheckBox;

    private CheckBox autoLoginCheckBox;

    /**
     * account and password hold the text last read from the fields by isInputEmpty, or the
     * decrypted saved values; onClick sends these cached values rather than reading the fields
     * again.
     */
    private String account = "";

    private String password = "";

    /**
     * savedAccount and savedPassword hold the decrypted preference values, or stay empty when
     * nothing was stored; only attemptAutoLogin logs in with them.
     */
    private String savedAccount = "";

    private String savedPassword = "";

    private ButtonExt loginButton;

    private TextViewExt guestLoginText;

    private ImageViewExt topLogo;

    private RelativeLayout accountLayout;//pad

    /**
     * Set through setCallback and dereferenced without a null check in onClick and
     * attemptAutoLogin.
     */
    private LoginCallback callback;

    private Context context = null;

    private static final String LOGTAG_ACCOUNTLOGIN = "AccountLogin";

    /**
     * Key passed to DESUtil both when encrypting in saveLogin and when decrypting in
     * restoreSavedLogin; values stored under a different key no longer decrypt to their original
     * text.
     */
    private static final String ACCOUNT_DES_PWD = "DES_KEY_PLACEHOLDER";

    /**
     * Reset on every intercepted event; it is true only for a down event that closed the keyboard.
     */
    private boolean touchHandled = false;

    /**
     * When true, touches outside the clickable views never close the keyboard.
     */
    private boolean fromLoginDialog = false;

    private LayoutInflater inflater;

    /**
     * The layout must be inflated before initViews, which looks up children by id, so the pad and
     * phone layouts must both contain every id used there.
     */
    public AccountLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (DeviceInfo.isPad()) {
            DebugLog.debug(LOGTAG_ACCOUNTLOGIN, "Login Pad device.");
            inflater.inflate(R.layout.account_login_pad, this);
        } else {
            DebugLog.debug(LOGTAG_ACCOUNTLOGIN, "Login Phone device.");
            inflater.inflate(R.layout.account_login, this);
        }

        initViews();

        // add event listeners
        bindClickListeners();
    }

    private void initViews() {
        // The cast assumes the layout gives this field a GradientDrawable background; the 0.5625
        // dp stroke width is converted to pixels for the current screen density.
        accountInput = (EditTextExt) findViewById(R.id.login_name_edt);
        ((GradientDrawable) accountInput.getBackground()).setStroke(DensityUtil.dip2px(context, 0.5625f),
                Colors.getInstance().getColor(getResources(), R.color.C57));

        passwordInput = (EditTextExt) findViewById(R.id.login_pwd_edt);
        ((GradientDrawable) passwordInput.getBackground()).setStroke(DensityUtil.dip2px(context, 0.5625f),
                Colors.getInstance().getColor(getResources(), R.color.C57));

        clearPasswordButton = (ImageViewExt) findViewById(R.id.clear_password);
        clearAccountButton = (ImageViewExt) findViewById(R.id.clear_account);
        rememberMeCheckBox = (CheckBox) findViewById(R.id.remember_me_checkbox);
        Drawables.getInstance().setSelectorDrawable(rememberMeCheckBox, getResources(),
                R.drawable.bt_checkbox_normal, R.drawable.bt_checkbox_checked, false);

        autoLoginCheckBox = (CheckBox) findViewById(R.id.auto_login_checkbox);
        Drawables.getInstance().setSelectorDrawable(autoLoginCheckBox, getResources(),
                R.drawable.bt_checkbox_normal, R.drawable.bt_checkbox_checked, false);

        loginButton = (ButtonExt) findViewById(R.id.login_login_btn);
        guestLoginText = (TextViewExt) findViewById(R.id.login_as_guest);
        topLogo = (ImageViewExt) findViewById(R.id.login_top_logo);
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);

        // Restoring runs before the watchers are attached, so its setText calls don't reach them,
        // and before setLoginButtonStatus, so the button state reflects the pre-filled text.
        restoreSavedLogin();
        bindTextWatchers();
        setLoginButtonStatus();
    }

    // pre-fill the input fields with saved account and password
    private void restoreSavedLogin() {
        boolean isAutoLogin = SharedPreferenceUtil.getInstance().isAutoLogin();
        boolean isRememberMe = SharedPreferenceUtil.getInstance().isRememberMe();

        DebugLog.info(LOGTAG_ACCOUNTLOGIN, "isAutoLogin=" + isAutoLogin + ", isRememberMe=" + isRememberMe);

        // The account is trimmed before decryption; an empty stored value skips decryption and
        // leaves both savedAccount and account empty.
        savedAccount = SharedPreferenceUtil.getInstance().getAccount().trim();
        if (!TextUtils.isEmpty(savedAccount)) {
            savedAccount = DESUtil.getDecrypt(savedAccount, ACCOUNT_DES_PWD);
            account = savedAccount;
        }
        // The password is not trimmed, which matches isInputEmpty, where password whitespace is
        // also kept.
        savedPassword = SharedPreferenceUtil.getInstance().getPassword();
        if (!TextUtils.isEmpty(savedPassword)) {
            savedPassword = DESUtil.getDecrypt(savedPassword, ACCOUNT_DES_PWD);
            password = savedPassword;
        }

        autoLoginCheckBox.setChecked(isAutoLogin);
        rememberMeCheckBox.setChecked(isRememberMe);
        // The account is shown only when remember-me is on, and the password only when auto-login
        // is on as well; for example, remember-me on with auto-login off shows the account next to
        // an empty password field. The decrypted values stay in savedAccount and savedPassword in
        // every case.
        if (isRememberMe) {
            accountInput.setText(account);
            if (isAutoLogin) {
                passwordInput.setText(password);
            }
        }
    }

    // add text change listener to account and password input fields
    private void bindTextWatchers() {
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * As a side effect this copies the fields into account and password, trimming only the
     * account: an account of "  bob " with a password of " " gives account "bob" and returns
     * false, because a single space counts as non-empty.
     */
    private boolean isInputEmpty() {
        account = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString();
        return TextUtils.isEmpty(account) || TextUtils.isEmpty(password);

    }

    /**
     * Either field empty gives the C54 background, C8 text and a non-clickable button; otherwise
     * C52 and C1 with clicks enabled. Through isInputEmpty this is also the step that refreshes
     * the cached account and password.
     */
    public void setLoginButtonStatus() {

        if (isInputEmpty()) {
            loginButton
                    .setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(context, 2.25F,
                            R.color.C54));
            loginButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C8));
            loginButton.setClickable(false);
        } else {
            loginButton
                    .setBackgroundDrawable(Drawables.getInstance().createGradientDrawable(context, 2.25F,
                            R.color.C52));
            loginButton.setTextColor(Colors.getInstance().getColor(getResources(), R.color.C1));
            loginButton.setClickable(true);
        }
        // Clear-button visibility is refreshed on every status update, not only when focus
        // changes.
        updateClearButtons();
    }

    private void bindClickListeners() {
        loginButton.setOnClickListener(this);
        guestLoginText.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        clearAccountButton.setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(this);
        accountInput.setOnFocusChangeListener(this);

    }

    /**
     * setup the callback object
     * 
     * @param callback
     *            the callback to set
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * Removes the logo from the layout and gives the account block the pad guest-input top margin
     * in its place; the cast requires that block's parent to be a RelativeLayout.
     */
    public void hideTopLogo() {
        topLogo.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accountLayout.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.login_guest_input_margin_pad);
        accountLayout.setLayoutParams(layoutParams);
    }

    /**
     * Clears only the stored password and the auto-login flag; the stored account and the
     * remember-me flag are kept.
     */
    public void clearSavedLogin() {
        SharedPreferenceUtil.getInstance().setPassword("");
        SharedPreferenceUtil.getInstance().setAutoLogin(false);
        autoLoginCheckBox.setChecked(false);
        passwordInput.setText("");
    }

    /**
     * Encrypts the cached account and password, which reflect the fields as of the last
     * isInputEmpty call; an empty value is encrypted and stored rather than skipped.
     */
    public void saveLogin() {
        SharedPreferenceUtil.getInstance().setAccount(DESUtil.encrypt(this.account, ACCOUNT_DES_PWD));
        SharedPreferenceUtil.getInstance().setPassword(DESUtil.encrypt(this.password, ACCOUNT_DES_PWD));
        SharedPreferenceUtil.getInstance().setAutoLogin(autoLoginCheckBox.isChecked());
        SharedPreferenceUtil.getInstance().setRememberMe(rememberMeCheckBox.isChecked());
    }

    /**
     * Works from the saved values, not the fields. With auto-login checked and both saved values
     * non-empty, it logs in with them. A missing saved account or password, or an unchecked box,
     * falls back to guest login. The box starts from the stored flag unless the user has changed
     * it.
     */
    public void attemptAutoLogin() {
        // do login if the autologin is true
        if (autoLoginCheckBox.isChecked()) {

            if (TextUtils.isEmpty(savedAccount) || TextUtils.isEmpty(savedPassword)) {
                callback.onGuestLogin2();
            } else {
                account = savedAccount;
                password = savedPassword;
                callback.onLogin2(account, password);
            }

        } else {
            callback.onGuestLogin2();
        }
    }

    @Override
    public void onClick(View v) {
        DebugLog.info(LOGTAG_ACCOUNTLOGIN, "onClick, viewId = " + v.toString());
        // Clicks that DealSecondClickUtil judges to follow the previous one too closely are
        // dropped, so rapid taps cannot fire two logins.
        if (DealSecondClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.login_login_btn:
                // Sends the cached values; the button is clickable only while setLoginButtonStatus
                // found both of them non-empty.
                callback.onLogin2(account, password);
                break;
            case R.id.login_as_guest:
                callback.onGuestLogin2();
                break;
            case R.id.clear_password:
                passwordInput.setText("");
                break;
            case R.id.clear_account:
                accountInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearButtons();
    }

    /**
     * Only the focused field's clear button can be visible. When neither field has focus nothing
     * changes, and both buttons keep their last visibility.
     */
    private void updateClearButtons() {

        if (accountInput.hasFocus()) {
            clearPasswordButton.setVisibility(View.GONE);
            updateClearButtonVisibility(accountInput, clearAccountButton);
        } else if (passwordInput.hasFocus()) {
            clearAccountButton.setVisibility(View.GONE);
            updateClearButtonVisibility(passwordInput, clearPasswordButton);
        }
    }

    /**
     * Any non-empty text shows the button, including text made only of spaces.
     */
    private void updateClearButtonVisibility(EditText editText, ImageView clearButton) {

        if (editText.getText().toString().length() == 0) {
            clearButton.setVisibility(View.GONE);
        } else if (editText.getText().toString().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    public void setIsFromLoginDialog(boolean isFromLoginDialog) {
        fromLoginDialog = isFromLoginDialog;
    }

    /**
     * Returns true only when the input method is active on either field. In that case focus moves
     * to the root view, the keyboard is hidden using the newly focused view's window token, and
     * input restarts on the active field, with passwordInput preferred when both report active.
     * The context must be an Activity or the cast throws.
     */
    private boolean hideKeyboardIfShowing() {

        InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        EditText editText2Restart = null;
        if (imManager.isActive(accountInput)) {
            editText2Restart = accountInput;
        }

        if (imManager.isActive(passwordInput)) {
            editText2Restart = passwordInput;
        }
        if (imManager.isActive(accountInput) || imManager.isActive(passwordInput)) {

            // set the focus on the top view to hide the keyboard
            getRootView().requestFocus();

            // hide the keyboard
            View win = ((Activity) context).getCurrentFocus();
            if (win != null) {
                imManager.hideSoftInputFromWindow(win.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

            imManager.restartInput(editText2Restart);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only an ACTION_DOWN that hits no clickable view and actually closes the keyboard is
     * consumed. That case falls through to return the flag, and every other action returns false
     * because the flag was just reset. Returning true sends the rest of the gesture to this view
     * instead of to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        touchHandled = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // a touch outside every clickable view closes the open keyboard
                View view = findTouchedView(ev.getX(), ev.getY());
                if ((view == null) && !fromLoginDialog && hideKeyboardIfShowing()) {
                    touchHandled = true;
                }
            default:
                return touchHandled;
        }

    }

    /**
     * x and y are relative to this view, as delivered to onInterceptTouchEvent; the result is the
     * first clickable leaf view containing the point, or null.
     */
    public View findTouchedView(float x, float y) {
        View locationView = this;
        return findTouchedViewIn(locationView, x, y);

    }

    /**
     * Searches depth-first over children in index order and tests only leaf views, never
     * ViewGroups themselves, so a clickable container with no clickable leaf under the point
     * yields null.
     */
    private View findTouchedViewIn(View view, float x, float y) {
        View touchedView = null;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int k = 0; k < count; k++) {
                touchedView = findTouchedViewIn(viewGroup.getChildAt(k), x, y);
                if (touchedView != null) {
                    return touchedView;
                }
            }
        } else {
            touchedView = findTouchableView(view, x, y);
        }
        return touchedView;
    }

    /**
     * Returns the first of the leaf's reported touchable views that passes isPointInView, or null
     * when none does.
     */
    private View findTouchableView(View locationView, float x, float y) {
        List<View> arraylist = locationView.getTouchables();
        int count = arraylist.size();
        for (int j = 0; j < count; j++) {
            View view = arraylist.get(j);
            if (isPointInView(view, x, y)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Both screen positions are converted to this view's coordinates and the measured box is
     * tested with all edges inclusive. For example, a clickable 80x40 child at screen (100,300),
     * inside this view at (0,200), covers x 100–180 and y 100–140, so a touch at (150,120) hits
     * it. Views that are not clickable never match.
     */
    private boolean isPointInView(View view, float x, float y) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int origin[] = new int[2];
        getLocationOnScreen(origin);
        int left = location[0] - origin[0];
        int top = location[1] - origin[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return (view.isClickable()) && (y >= top) && (y <= bottom) && (x >= left) && (x <= right);
    }

}
