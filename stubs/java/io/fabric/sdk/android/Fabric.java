/*
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric), which can't be had here: Fabric's SDK is
 * not served on Maven Central. It keeps the registered kits; there is no Fabric service.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = Collections.unmodifiableList(kits);
    }

    /**
     * Ignores context and never initializes kits, unlike Fabric, which starts each one.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(new ArrayList<Kit>(Arrays.asList(kits)));
        }
        return singleton;
    }
}
