/*
 * Declares two callbacks: a no-argument dismissal and a String query change.
 */
package com.huawei.ott.module.search.b;

public interface SearchListener
{

    public abstract void onDismiss();

    public abstract void onQueryChanged(String s);
}
