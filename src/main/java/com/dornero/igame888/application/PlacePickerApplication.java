/*
 * Keeps one Facebook GraphPlace as process-wide state on the Application object: callers store it
 * with the setter and read it back later, and it is null until set.
 */
package com.dornero.igame888.application;

import android.app.Application;

import com.facebook.model.GraphPlace;

/**
 * Custom Application class that holds the selected place.
 */
public class PlacePickerApplication extends Application {

    private GraphPlace selectedPlace;

    public GraphPlace getSelectedPlace() {
        return selectedPlace;
    }

    public void setSelectedPlace(GraphPlace place) {
        selectedPlace = place;
    }
}
