/* Stand-in for the legacy Google Places API's PlaceFilter (not served by any registry): narrows a current-place query; callers pass null, meaning no filter. */
package com.google.android.gms.location.places;

public final class PlaceFilter {
}
