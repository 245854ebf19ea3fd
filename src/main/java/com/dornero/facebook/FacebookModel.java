package com.dornero.facebook;

/**
 * The logged-in Facebook user handed to FacebookCallback.onSucceed.
 */
public class FacebookModel {
}
