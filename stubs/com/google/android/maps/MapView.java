package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Google Maps add-on (a renderer, not rebuilt): only what RUIGMap and layout map use. */
public class MapView extends View {
    private final MapController m_controller = new MapController();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBuiltInZoomControls(boolean bOn) {
        // The stand-in draws no map, so it has no zoom controls to show.
    }

    public MapController getController() {
        return this.m_controller;
    }
}
