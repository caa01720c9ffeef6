// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.*;

public class FriendlyByteBuf {
    private final Queue<Byte> bytes = new ArrayDeque<>();

    public void writeBoolean(boolean value) { bytes.add((byte) (value ? 1 : 0)); }

    /**
     * Reading past the end throws NoSuchElementException here, whereas Netty's ByteBuf throws
     * IndexOutOfBoundsException.
     */
    public boolean readBoolean() { return bytes.remove() != 0; }
}
