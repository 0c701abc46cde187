package net;

import okhttp3.Handshake;

/**
 * The TLS handshake of a response, read when its peer certificates are asked for.
 */
public final class ResponseWrapper {
    /**
     * OkHttp gives no handshake for plain HTTP, so readers must allow null here.
     */
    public final Handshake handshake;

    public ResponseWrapper(Handshake handshake) {
        this.handshake = handshake;
    }
}
