/*
 * Starts main with Robolectric and checks which child each tab shows, that the map button reaches
 * RUIGMap, and what JSONStringer writes. The first test also renders main's window to
 * target/main.png with native graphics, so the target folder must exist when it runs.
 */
package com.evvaria.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvaria.util.json.JSONString;
import com.evvaria.util.json.JSONStringer;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

public class MainTest extends AppTest {
    /** The start: also writes the picture of main's screen to target/main.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startOpensApTabAndSwitchesTabs() throws Exception {
        // Wi-Fi is off before start, so the first tab opens RUIApEnable.
        wifi().setWifiEnabled(false);
        start();
        assertTrue(current() instanceof RUIApEnable);
        View screen = this.m_main.getWindow().getDecorView();
        // Uses the window size after setup; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The third tab is in the layout but hidden.
        assertEquals(View.GONE, this.m_main.findViewById(R.id.main_ll_tab3).getVisibility());
        click(this.m_main, R.id.main_ll_tab2);
        assertTrue(current() instanceof RUIAccount);
        // Tab 1 checks Wi-Fi again on each click, so turning it on now gives RUIApList.
        wifi().setWifiEnabled(true);
        click(this.m_main, R.id.main_ll_tab1);
        assertTrue(current() instanceof RUIApList);
    }

    @Test
    public void mapButtonShowsMap() {
        // Relies on the first tab being RUIApList, whose map button is btnmap.
        start();
        click(current(), R.id.btnmap);
        assertTrue(current() instanceof RUIGMap);
        assertTrue(current().findViewById(R.id.map_view) instanceof MapView);
    }

    @Test
    public void jsonStringerWritesObjectsArraysAndJSONStrings() throws Exception {
        JSONString point = () -> "{\"x\":1}";
        JSONStringer stringer = new JSONStringer();
        stringer.object().key("name").value("a\"b").key("points").array().value(point).value(2);
        // Until the array and object are closed, the stringer gives null rather than partial text.
        assertNull(stringer.toString());
        stringer.endArray().endObject();
        // The quote in a"b is escaped, and the JSONString is written as its own text, not as a
        // quoted string.
        assertEquals("{\"name\":\"a\\\"b\",\"points\":[{\"x\":1},2]}", stringer.toString());
    }
}
