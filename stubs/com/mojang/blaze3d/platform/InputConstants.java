// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public record Key(int code, boolean mouse) {
        public int m_84873_() { return code; }
    }
}
