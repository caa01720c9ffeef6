// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name;
    private InputConstants.Key key;
    public int clicks;

    /**
     * Drops the category, which Minecraft's KeyMapping stores.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        key = new InputConstants.Key(keyCode, false);
    }

    public InputConstants.Key getKey() { return key; }

    public void bind(InputConstants.Key key) { this.key = key; }

    public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
}
