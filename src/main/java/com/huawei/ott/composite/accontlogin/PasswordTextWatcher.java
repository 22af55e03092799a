/*
 * Reuses the account watcher's behaviour unchanged for the password field; only the type differs.
 */
package com.huawei.ott.composite.accontlogin;

/**
 * Watches the password field: every change re-evaluates the login button and the clear icons.
 */
class PasswordTextWatcher extends AccountTextWatcher {

    PasswordTextWatcher(AccountLogin accountLogin) {
        super(accountLogin);
    }
}
