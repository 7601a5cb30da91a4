package com.velvonex.sdk.facebook;

import java.util.List;

/**
 * Result of a game request, handed to the game as JSON: {"requestId": ..., "requestRecipients": [...]}.
 */
public class FacebookFriend {
    private final String requestId;
    private final List<String> requestRecipients;

    public FacebookFriend(String requestId, List<String> requestRecipients) {
        this.requestId = requestId;
        this.requestRecipients = requestRecipients;
    }
}
