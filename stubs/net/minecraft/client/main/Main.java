// Stand-in for the game's client start.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
import me.syvivik.minecraft.crawlondemand.CrawlOnDemand;
import me.syvivik.minecraft.crawlondemand.capabilities.CapabilityHandler;
import net.minecraft.client.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.network.simple.SimpleChannel;

public class Main {
    public static final List<KeyMapping> CONTROLS = new ArrayList<>();
    public static Player client;
    public static ServerPlayer server;

    /**
     * Unlike Minecraft's Main, launches no game; it sets up and replays the arguments as inputs.
     */
    public static void main(String[] args) {
        start();
        play(String.join(" ", args));
    }

    public static void start() {
        FMLLoader.dist = Dist.CLIENT;
        new CrawlOnDemand();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(CONTROLS));
        for (KeyMapping mapping : CONTROLS) System.out.println(mapping.name + " = " + mapping.getKey().m_84873_());
        Minecraft.m_91087_().f_91074_ = client = new Player();
        SimpleChannel.serverPlayer = server = new ServerPlayer();
    }

    /**
     * Not in Minecraft's Main: applies ground, screen, key and mouse inputs in order, returning
     * the last client and server crawl flags.
     */
    public static String play(String inputs) {
        String crawling = "";
        Minecraft minecraft = Minecraft.m_91087_();
        for (String input : inputs.split(" ")) {
            String[] part = input.split(":");
            if (part[0].equals("ground")) client.onGround = server.onGround = part[1].equals("true");
            else if (part[0].equals("screen")) minecraft.f_91080_ = part[1].equals("open") ? part[0] : null;
            else {
                InputConstants.Key key = new InputConstants.Key(Integer.parseInt(part[1]), part[0].equals("mouse"));
                int action = Integer.parseInt(part[2]);
                if (action == 1 && minecraft.f_91080_ == null) for (KeyMapping mapping : CONTROLS) if (mapping.getKey().equals(key)) mapping.clicks++;
                MinecraftForge.EVENT_BUS.post(key.mouse() ? new InputEvent.MouseButton(key.code(), action) : new InputEvent.Key(key.code(), action));
            }
            crawling = crawling(client) + " " + crawling(server);
            System.out.println(input + ": client, server crawling " + crawling);
        }
        return crawling;
    }

    private static boolean crawling(Player player) {
        return player.getCapability(CapabilityHandler.CRAWL_CAPABILITY).supplier().get().getIsCrawling();
    }
}
