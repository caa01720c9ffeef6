/*
 * Drives the mod through Main: startGame sets up once, reset restores a closed screen, grounded
 * players and a released key 90 before each test, and each check reads the client and server crawl
 * flags that play returns.
 */
package me.syvivik.minecraft.crawlondemand;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.*;

import static net.minecraft.client.main.Main.play;
import static org.junit.Assert.assertEquals;

/** The jobs through the stand-in game start, with the ground rule on in the tests' config. */
public class CrawlOnDemandTest {
    @BeforeClass
    public static void startGame() {
        Main.start();
    }

    @Before
    public void reset() {
        ClientCrawlOnDemand.crawl.bind(new InputConstants.Key(90, false));
        play("screen:close ground:true key:90:0");
    }

    @Test
    public void registersBothMappingsWithDefaultKeys() {
        assertEquals(List.of("key.crawlondemand.toggle_crawl=342", "key.crawlondemand.crawl=90"),
                Main.CONTROLS.stream().map(mapping -> mapping.name + "=" + mapping.getKey().m_84873_()).toList());
    }

    @Test
    public void togglePressSwitchesReleaseAndRepeatDoNot() {
        // Only the press, action 1, flips the flag; release 0 and repeat 2 leave it unchanged.
        assertEquals("true true", play("key:342:1"));
        assertEquals("true true", play("key:342:0 key:342:2"));
        assertEquals("false false", play("key:342:1"));
    }

    @Test
    public void holdCrawlsFromPressToRelease() {
        assertEquals("true true", play("key:90:1 key:90:2"));
        assertEquals("false false", play("key:90:0"));
    }

    @Test
    public void mouseBindingCrawlsAndDropsPressesWithin20Ms() {
        ClientCrawlOnDemand.crawl.bind(new InputConstants.Key(3, true));
        assertEquals("true true", play("mouse:3:1"));
        // The press straight after the release is expected to be ignored.
        assertEquals("false false", play("mouse:3:0 mouse:3:1"));
    }

    @Test
    public void openScreenBlocksPressesButNotReleases() {
        // With a screen open, neither a hold press nor a toggle press starts a crawl.
        assertEquals("false false", play("screen:open key:90:1 key:342:1"));
        assertEquals("true true", play("screen:close key:90:1 screen:open"));
        assertEquals("false false", play("key:90:0"));
    }

    @Test
    public void groundRuleBlocksStartsInTheAirButNotStops() {
        // Only the server player is airborne, so only the server copy refuses to start.
        Main.server.onGround = false;
        assertEquals("true false", play("key:90:1"));
        assertEquals("false false", play("key:90:0 ground:false key:90:1 key:342:1"));
        // The ground rule blocks starting only, so leaving the ground keeps a crawl already on.
        assertEquals("true true", play("ground:true key:342:1 ground:false"));
        assertEquals("false false", play("key:342:1"));
    }
}
