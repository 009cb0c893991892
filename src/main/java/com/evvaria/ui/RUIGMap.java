/*
 * Shows a map view with built-in zoom buttons, starting at zoom level 14. MapActivity requires
 * isRouteDisplayed, which reports false because no route is drawn.
 */
package com.evvaria.ui;

import android.os.Bundle;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.evvaria.core.RNetworkProcess;

public class RUIGMap extends MapActivity {
    private MapView mapView;
    private final ItemizedOverlay.OnFocusChangeListener onFocusChangeListener = new ItemizedOverlay.OnFocusChangeListener() {
        @Override
        public void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus) {
        }
    };
    private RNetworkProcess m_networkProcess = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);
        this.mapView = (MapView) findViewById(R.id.map_view);
        this.mapView.setBuiltInZoomControls(true);
        // The zoom is set through the view's controller, and it must come after findViewById has
        // bound mapView.
        MapController mapController = this.mapView.getController();
        mapController.setZoom(14);
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }
}
