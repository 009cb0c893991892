/*
 * Makes every intent count as not meant for an SDK sandbox activity, so main's
 * LocalActivityManager.startActivity can start tab children under Robolectric.
 */
package com.evvaria.ui;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Works around Robolectric at SDK 35: LocalActivityManager.startActivity fails inside this check. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
