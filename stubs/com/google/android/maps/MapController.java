package com.google.android.maps;

/** Stand-in for the Google Maps add-on (a renderer, not rebuilt): only what RUIGMap and layout map use. */
public class MapController {
    public int setZoom(int nZoom) {
        return nZoom;
    }
}
