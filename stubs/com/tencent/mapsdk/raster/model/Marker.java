// Stand-in for the Tencent raster map SDK's Marker (the SDK is not served by Maven Central): a
// marker placed on the stand-in map, which can be removed again.
package com.tencent.mapsdk.raster.model;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void remove() {
        owner.remove(this);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
