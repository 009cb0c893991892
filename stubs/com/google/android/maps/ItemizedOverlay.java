package com.google.android.maps;

/** Stand-in for the Google Maps add-on (a renderer, not rebuilt): only what RUIGMap and layout map use. */
public abstract class ItemizedOverlay<Item extends OverlayItem> {
    public interface OnFocusChangeListener {
        void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
    }
}
