/* Stand-in for the legacy Google Places API's PlaceLikelihoodBuffer (not served by any registry): the result of a current-place query, its status and its candidates. */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This buffer can only be read by iterating; the library's buffer, a DataBuffer, also offers
 * get(int) and getCount().
 */
public class PlaceLikelihoodBuffer implements Result, Releasable, Iterable<PlaceLikelihood> {

    private final Status status;
    private final List<PlaceLikelihood> likelihoods;

    PlaceLikelihoodBuffer(Status status, List<PlaceLikelihood> likelihoods) {
        this.status = status;
        this.likelihoods = new ArrayList<>(likelihoods);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Iterator<PlaceLikelihood> iterator() {
        return likelihoods.iterator();
    }

    /** Empties the buffer. */
    @Override
    public void release() {
        likelihoods.clear();
    }
}
