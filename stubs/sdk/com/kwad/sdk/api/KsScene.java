// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the ad slot (position id) a load asks for.
package com.kwad.sdk.api;

public final class KsScene {
    public final long posId;
    public final int screenOrientation;

    KsScene(long posId, int screenOrientation) {
        this.posId = posId;
        this.screenOrientation = screenOrientation;
    }

    public long getPosId() {
        return posId;
    }

    public static final class Builder {
        private final long posId;
        private int screenOrientation;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder screenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, screenOrientation);
        }
    }
}
