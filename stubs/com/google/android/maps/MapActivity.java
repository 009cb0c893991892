package com.google.android.maps;

import android.app.Activity;

/** Stand-in for the Google Maps add-on (a renderer, not rebuilt): only what RUIGMap and layout map use. */
public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
