package com.velvonex.sdk.iapi.callback;

/**
 * Handed in by the game at init; told when the player leaves the account from an SDK screen.
 */
public interface IAccountActionCallback {
    void onAccountLogout();
}
