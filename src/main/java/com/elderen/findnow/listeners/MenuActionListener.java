/*
 * Lets a tab ask its host screen to hide or show the app bar, or to start a backup.
 */
package com.elderen.findnow.listeners;

/**
 * Implemented by the main screen; the call log and contacts tabs call it while they scroll and from
 * their options menu.
 */
public interface MenuActionListener {
    void hideAppBar();

    void showAppBar();

    void onBackupRequested();
}
