/*
 * Gives each Player its own PlayerCrawlCapability when AttachCapabilitiesEvent fires, and exposes
 * it under the one CRAWL_CAPABILITY handle, through which other code reads, sets or toggles that
 * player's crawl flag. attachCapabilities runs only once this class is registered on the Forge
 * event bus.
 */
package me.syvivik.minecraft.crawlondemand.capabilities;

import me.syvivik.minecraft.crawlondemand.CrawlOnDemand;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Attaches the crawl capability to every player, on the client and the server alike. */
public class CapabilityHandler {
    /**
     * getCapability compares against this exact object, so lookups must pass this field.
     */
    public static final Capability<IPlayerCrawlCapability> CRAWL_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // A new provider per player keeps each player's flag separate; other entities get none.
        if (event.getObject() instanceof Player)
            event.addCapability(new ResourceLocation(CrawlOnDemand.MOD_ID, "crawl"), new PlayerCrawlCapability());
    }

    /** The crawl flag of one player, off at first. */
    public static class PlayerCrawlCapability implements IPlayerCrawlCapability, ICapabilityProvider {
        private boolean isCrawling;

        public void setIsCrawling(boolean isCrawling) {
            this.isCrawling = isCrawling;
        }

        public boolean getIsCrawling() {
            return isCrawling;
        }

        public void toggleIsCrawling() {
            isCrawling = !isCrawling;
        }

        /**
         * Only this handle, matched by identity, yields this object; cast() just retypes it, since
         * T is IPlayerCrawlCapability whenever cap matches.
         */
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return cap == CRAWL_CAPABILITY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
        }
    }
}
