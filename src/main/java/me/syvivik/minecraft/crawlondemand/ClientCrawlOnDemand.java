/*
 * Client-side input handling for crawling. Key and mouse-button events both go through
 * handleInput, which picks between a press-to-toggle mapping and a hold-to-crawl mapping. Either
 * way the local crawl capability is updated and a PoseChangePacket with the new state is sent to
 * the server. The player is re-read from Minecraft before each use rather than trusted from an
 * earlier event, and mouse presses are debounced through the shared lastClickTime.
 */
package me.syvivik.minecraft.crawlondemand;

import com.mojang.logging.LogUtils;

import me.syvivik.minecraft.crawlondemand.capabilities.CapabilityHandler;
import me.syvivik.minecraft.crawlondemand.networking.PoseChangePacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_ALT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_Z;
import static org.lwjgl.glfw.GLFW.GLFW_PRESS;
import static org.lwjgl.glfw.GLFW.GLFW_RELEASE;

public class ClientCrawlOnDemand
{
    /**
     * Both mappings default to the movement category and are handed to Forge in onRegisterKeys;
     * players can rebind them.
     */
    public static final KeyMapping toggleCrawl = new KeyMapping("key.crawlondemand.toggle_crawl", GLFW_KEY_LEFT_ALT, "key.categories.movement");
    public static final KeyMapping crawl = new KeyMapping("key.crawlondemand.crawl", GLFW_KEY_Z, "key.categories.movement");
    /**
     * Refreshed by ensureFreshPlayer right before each use; it can be null when no player exists,
     * which toggleCrawl and crawl treat as a no-op.
     */
    private Player player;
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Mouse presses that arrive within this many milliseconds of the previous event are dropped.
     */
    private static final int DEBOUNCE_TIME = 20; // milliseconds
    /**
     * Shared timestamp of the last mouse-button event, whether or not that event was handled.
     */
    private long lastClickTime = 0;
    
    public ClientCrawlOnDemand() {
        LOGGER.debug("Loading");
        MinecraftForge.EVENT_BUS.register(this);
        // The key mapping listener goes on the mod event bus, while the input handlers are
        // registered on the Forge bus above.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onRegisterKeys);
    }
    @SubscribeEvent
    public void onRegisterKeys(RegisterKeyMappingsEvent ev)
    {
        ev.register(toggleCrawl);
        ev.register(crawl);
    }
    
    @SubscribeEvent
    public void keyInput(InputEvent.Key event) {
        handleInput(event.getKey(), event.getAction());
    }
    @SubscribeEvent
    public void onMouseInput(InputEvent.MouseButton event) {
        long currentTime = System.currentTimeMillis();
        // Releases always pass so an accepted press is never left without its release, which would
        // leave hold-to-crawl stuck on; e.g. last event at 0, press at 100 passes, release at 110
        // also passes despite being 10 ms later.
        if (currentTime - lastClickTime > DEBOUNCE_TIME || event.getAction() == GLFW_RELEASE) {
            // Mouse button codes go through the same comparisons as keyboard key codes.
            handleInput(event.getButton(),event.getAction());
        }
        // This is updated even when the event was dropped. Example: events at 100, 115 and 130 ms
        // are 15 ms apart, so the second and third are both dropped if they are presses.
        lastClickTime = currentTime;
    }

    private void handleInput(int key,int action) {
        // While a screen is open, only releases are handled
        if (Minecraft.m_91087_().f_91080_ != null && action != GLFW_RELEASE) {
            return;
        }
        // Compared with the mapping's current binding so rebinding takes effect; requiring
        // GLFW_PRESS means held-key repeats do not flip the state again.
        if (key == toggleCrawl.getKey().m_84873_() && action == GLFW_PRESS && toggleCrawl.m_90859_()) {
            LOGGER.debug("Toggle crawl input key press");
            ensureFreshPlayer();
            toggleCrawl(player);
        }
        // Any action on this key is passed on, and crawl() decides by press or release; if both
        // mappings share a key, both branches run.
        if (key == crawl.getKey().m_84873_()) {
            LOGGER.debug("Crawl input key press");
            ensureFreshPlayer();
            crawl(player,action);
        }
    }
    
    private void ensureFreshPlayer() {
        player = Minecraft.m_91087_().f_91074_;
        LOGGER.debug("Player is fresh: {}", player);
    }
    private static void toggleCrawl(Player player) {
        if (player == null) return;
        player.getCapability(CapabilityHandler.CRAWL_CAPABILITY).ifPresent(capability -> {
            // Turning crawling off is always allowed; turning it on needs the ground restriction
            // disabled or m_20096_ to hold. The packet carries the state after the toggle.
            if (capability.getIsCrawling() || !ModConfig.getInstance().onlyAllowCrawlingOnGround || player.m_20096_()) {
                capability.toggleIsCrawling();
                CrawlOnDemand.INSTANCE.sendToServer(new PoseChangePacket(capability.getIsCrawling()));
            }
        });
    }
    private static void crawl(Player player, int action) {
        if (player == null) return;
        player.getCapability(CapabilityHandler.CRAWL_CAPABILITY).ifPresent(capability -> {
            // A repeat action matches neither branch, so holding the key sends nothing further;
            // the release branch has no ground check so crawling can always be stopped.
            if (action == GLFW_PRESS && (!ModConfig.getInstance().onlyAllowCrawlingOnGround || player.m_20096_())) {
                capability.setIsCrawling(true);
                CrawlOnDemand.INSTANCE.sendToServer(new PoseChangePacket(true));
            } else if (action == GLFW_RELEASE) {
                capability.setIsCrawling(false);
                CrawlOnDemand.INSTANCE.sendToServer(new PoseChangePacket(false));
            }
        });
    }
}
