package com.elvetor.yyplat.ad;

/** The name the loader hands its ads out under; the ad itself is the data package's AdData. */
public class AdData extends com.elvetor.yyplat.data.AdData {
}
