/*
 * Holds a font's name, path and type exactly as given.
 */
package com.huawei.PEPlayerInterface;

/**
 * Stand-in for the PE engine's subtitle font description, which can't be had here: it only holds
 * the values it is built from.
 */
public class PEFontStyle {
    public String name;
    public String path;
    public int type;

    public PEFontStyle(String name, String path, int type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }
}
