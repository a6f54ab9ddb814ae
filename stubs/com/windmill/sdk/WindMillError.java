package com.windmill.sdk;

/** Stand-in for the Windmill ad SDK (com.windmill): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class WindMillError {
    private final String message;

    public WindMillError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
