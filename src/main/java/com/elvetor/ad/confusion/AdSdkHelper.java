/*
 * Declares an empty public class with no fields or methods.
 */
package com.elvetor.ad.confusion;

public class AdSdkHelper {
}
