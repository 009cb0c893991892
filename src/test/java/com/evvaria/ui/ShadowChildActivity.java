package com.evvaria.ui;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Works around Robolectric: a child of an ActivityGroup gets the group from getParent(), as on a device. */
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {
    @Implementation
    protected Activity getParent() {
        return ReflectionHelpers.getField(realActivity, "mParent");
    }
}
