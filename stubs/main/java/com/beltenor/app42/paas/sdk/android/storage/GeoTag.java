/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android.storage;

/**
 * A document's location; this app only names the type.
 */
public class GeoTag {
}
