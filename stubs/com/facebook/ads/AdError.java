/*
 * Stand-in for Facebook Audience Network (an ad service, not available here): an ad failed to
 * load.
 */
package com.facebook.ads;

public class AdError {
}
