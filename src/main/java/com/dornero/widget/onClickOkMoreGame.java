package com.dornero.widget;

/**
 * Callback for the confirm button of DialogMoreGame.
 */
public interface onClickOkMoreGame {
    /**
     * Receives the link given to DialogMoreGame.showDialog, before the dialog closes.
     */
    void onclick(String link);
}
