/*
 * Stand-in for Facebook Audience Network (an ad service, not available here).
 */
package com.facebook.ads;

public interface Ad {
}
