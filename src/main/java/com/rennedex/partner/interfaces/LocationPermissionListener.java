/*
 * Declares one no-argument callback, onCancel, that implementers provide.
 */
package com.rennedex.partner.interfaces;

public interface LocationPermissionListener {

    void onCancel();
}
