/*
 * Stands in for the MSA (MIIT) OAID SDK, which no registry serves: this device's OAID is a random
 * id made once per process, handed to the listener at once.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    private static String oaid = null;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString().replace("-", "");
        }
        listener.OnSupport(true, () -> oaid);
        return 0;
    }
}
