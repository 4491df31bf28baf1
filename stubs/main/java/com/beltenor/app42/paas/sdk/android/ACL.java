/*
 * Stand-in for the App42 cloud SDK (stubs/): a small working replacement of the members that
 * this app calls. It keeps its data on the device and contacts no server.
 */
package com.beltenor.app42.paas.sdk.android;

/**
 * A document's access rule; this app only names the type.
 */
public class ACL {
}
