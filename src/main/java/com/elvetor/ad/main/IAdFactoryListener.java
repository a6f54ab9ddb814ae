package com.elvetor.ad.main;

/**
 * Receives each source drawn for a request, with its placement id there; the form with the
 * position type is used when the caller asked for it and otherwise falls back to the short form.
 */
public interface IAdFactoryListener {
    void onAdFactory(IAdSourceFactory factory, String adPlaceId);

    default void onAdFactory(IAdSourceFactory factory, String adPlaceId, int positionType) {
        onAdFactory(factory, adPlaceId);
    }
}
