package com.telmenia.app;

import android.os.Bundle;

import com.telmenia.authorize.Authorize;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen that Android launches: hands the activity to JNI, the ads and sign-in, then asks
 * for the launch permissions.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JNI.init(this);
        JNI.app_setLaunchTime(MyApplication.LAUNCHTIME);
        AdUtil.init(this, mFrameLayout);
        Authorize.getInstance().init(this);
        String[] permissions = Authorize.getInstance().getLaunchPermissionMap(this).keySet().toArray(new String[0]);
        requestPermissions(permissions, 0);
    }
}
