/*
 * Declares an Application subclass that adds no behaviour to the platform default.
 */
package com.dornero.igame888.application;

import android.app.Application;

public class CasinoApplication extends Application {
}
