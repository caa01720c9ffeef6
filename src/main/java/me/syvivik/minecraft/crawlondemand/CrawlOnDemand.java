/*
 * Mod entry point. It registers CapabilityHandler on the Forge bus, creates the client input
 * handler only on the client distribution, and sets up a network channel with one message type.
 * The server-side handler of that message applies the requested crawl state to the sending
 * player's capability, refusing to enable crawling when the ground restriction applies.
 */
package me.syvivik.minecraft.crawlondemand;

import com.mojang.logging.LogUtils;

import me.syvivik.minecraft.crawlondemand.capabilities.CapabilityHandler;
import me.syvivik.minecraft.crawlondemand.networking.PoseChangePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

@Mod(CrawlOnDemand.MOD_ID)
public class CrawlOnDemand
{
    public static final String MOD_ID = "crawlondemand";
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates require the exact string "1", so client and server with a
     * different protocol string will not connect on this channel.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    
    public CrawlOnDemand()
    {
        LOGGER.debug("Loading");
        MinecraftForge.EVENT_BUS.register(CapabilityHandler.class);
        // Only run this on the client side
        if (FMLLoader.getDist() == Dist.CLIENT) {
            LOGGER.debug("Client detected, loading ClientCrawlOnDemand");
            // Constructing it registers its own listeners; the instance itself is not kept.
            new ClientCrawlOnDemand();
        }
        CrawlOnDemand.setup();
    }
    
    public static void setup() {
        // Ids follow registration order, so both sides must register messages in the same order;
        // PoseChangePacket gets id 0.
        int packetId = 0;
        // Wire format is a single boolean, written by the encoder and read back by the decoder.
        INSTANCE.registerMessage(packetId++, PoseChangePacket.class,
                (packet, packetBuffer) -> packetBuffer.writeBoolean(packet.isCrawling()),
                (packetBuffer) -> new PoseChangePacket(packetBuffer.readBoolean()),
                (packet, contextSupplier) -> {
                    NetworkEvent.Context context = contextSupplier.get();
                    // Deferred work runs later on the main thread, where the capability change is
                    // applied.
                    context.enqueueWork(() -> {
                        ServerPlayer player = context.getSender();
                        assert player != null;
                        // The server repeats the ground check independently of the client; a
                        // request to stop crawling is always accepted.
                        if(packet.isCrawling() && ModConfig.getInstance().onlyAllowCrawlingOnGround && !player.m_20096_())
                            return;
                        player.getCapability(CapabilityHandler.CRAWL_CAPABILITY).ifPresent(capability -> {
                            capability.setIsCrawling(packet.isCrawling());
                        });
                    });
                    // Marked handled immediately, even though the queued work has not run yet.
                    context.setPacketHandled(true);
                }
        );
    }
}
