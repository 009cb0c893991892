package com.evvaria.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Starts main as a device would and drives the child screens it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected main m_main;
    protected ActivityController<main> m_controller;
    private int m_nRequestCode;

    protected WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    protected void start() {
        this.m_controller = Robolectric.buildActivity(main.class).setup();
        this.m_main = this.m_controller.get();
    }

    protected Activity current() {
        return this.m_main.getLocalActivityManager().getCurrentActivity();
    }

    protected void click(Activity activity, int nId) {
        activity.findViewById(nId).performClick();
        idle();
    }

    protected void type(Activity activity, int nId, String strText) {
        ((TextView) activity.findViewById(nId)).setText(strText);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets an AsyncTask's worker thread finish and its result reach the main thread. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The activity that the shown child started for a result, as Android would create it. */
    protected <T extends Activity> T startedDialog(Class<T> cls) {
        ShadowActivity.IntentForResult started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        this.m_nRequestCode = started.requestCode;
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /**
     * Hands the dialog's result to main under the shown child's id, as Android does; main passes it
     * to that child. (Robolectric records no child id for a child's request.)
     */
    protected void returnResult(Activity dialog) {
        String strWho = ReflectionHelpers.getField(current(), "mEmbeddedID");
        ReflectionHelpers.callInstanceMethod(this.m_main, "dispatchActivityResult", from(String.class, strWho),
                from(int.class, this.m_nRequestCode), from(int.class, shadowOf(dialog).getResultCode()),
                from(Intent.class, shadowOf(dialog).getResultIntent()), from(ComponentCaller.class, null), from(String.class, "ACTIVITY_RESULT"));
        idle();
    }
}
