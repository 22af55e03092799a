/*
 * Empty package-private class with no fields, methods or constructors declared.
 */
package com.huawei.ott.module.base;

class PlaceholderHolder
{

}
