/* Stand-in for the legacy Google Places API's PlaceLikelihood (not served by any registry): one candidate for the device's current place. */
package com.google.android.gms.location.places;

public interface PlaceLikelihood {

    Place getPlace();
}
