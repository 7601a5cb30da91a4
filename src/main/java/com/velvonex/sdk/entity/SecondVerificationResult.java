package com.velvonex.sdk.entity;

/**
 * Answer of the token exchange (second verification), handed to the game; the SDK reads nothing
 * from it.
 */
public class SecondVerificationResult {
}
