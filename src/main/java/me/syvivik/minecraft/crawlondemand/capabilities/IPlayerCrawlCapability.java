/*
 * Per-player crawl flag; @AutoRegisterCapability lets Forge register this interface without a
 * manual capability registration.
 */
package me.syvivik.minecraft.crawlondemand.capabilities;

import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public interface IPlayerCrawlCapability {
    void setIsCrawling(boolean isCrawling);

    boolean getIsCrawling();

    void toggleIsCrawling();
}
