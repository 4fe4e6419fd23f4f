// Stand-in for the ad service's SDK (not the real one): this build has no ad network.
package com.facebook.ads;

/**
 * An ad that a listener is told about.
 */
public interface Ad {
}
