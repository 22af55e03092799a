/*
 * Only afterTextChanged acts: each edit is forwarded once to AccountLogin.setLoginButtonStatus,
 * and the before and on callbacks are left empty.
 */
package com.huawei.ott.composite.accontlogin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the account field: every change re-evaluates the login button and the clear icons.
 */
class AccountTextWatcher implements TextWatcher {

    private final AccountLogin accountLogin;

    AccountTextWatcher(AccountLogin accountLogin) {
        this.accountLogin = accountLogin;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the Editable already holds the new text, so the check sees the final value of
        // the edit.
        accountLogin.setLoginButtonStatus();
    }
}
