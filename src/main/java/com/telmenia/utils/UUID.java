package com.telmenia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * The device ids: a random id made once and kept across runs, and the OAID from the MSA (MIIT) SDK.
 */
public class UUID {
    private static final String KEY_UUID = "device_uuid";
    private static String gOaid = null;

    public static String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Util.PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static void initMiitSdk(Context context) {
        MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (isSupport && supplier != null) {
                    gOaid = supplier.getOAID();
                }
            }
        });
    }

    /**
     * The OAID, null while the MSA SDK has given none.
     */
    public static String getIDFA(Context context) {
        return gOaid;
    }
}
