/*
 * Package-private class with no fields and an empty constructor; holds no state.
 */
package com.huawei.ott.composite.vodlistview.adapter;

/**
 * Description:无实际作用
 * 
 */
class AdapterStubH
{
    AdapterStubH()
    {

    }
}
