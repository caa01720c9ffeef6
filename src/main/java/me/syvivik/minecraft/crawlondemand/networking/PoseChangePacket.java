/*
 * Immutable message carrying the requested crawl state, sent from client to server.
 */
package me.syvivik.minecraft.crawlondemand.networking;

public class PoseChangePacket {
    private final boolean crawling;

    public PoseChangePacket(boolean crawling) {
        this.crawling = crawling;
    }

    public boolean isCrawling() {
        return crawling;
    }
}
