/*
 * Reads the mod's settings once, at class load, by parsing config/<mod id>.json with Gson; if
 * reading fails with IOException, a default instance is used, so onlyAllowCrawlingOnGround is
 * false.
 */
package me.syvivik.minecraft.crawlondemand;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ModConfig
{
    private static final ModConfig INSTANCE = load();
    public boolean onlyAllowCrawlingOnGround;

    public static ModConfig getInstance() {
        return INSTANCE;
    }

    private static ModConfig load() {
        try {
            return new Gson().fromJson(Files.readString(Path.of("config", CrawlOnDemand.MOD_ID + ".json")), ModConfig.class);
        } catch (IOException e) {
            return new ModConfig();
        }
    }
}
