// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private final List<ICapabilityProvider> capabilities = new ArrayList<>();
    /**
     * Starts true here, whereas a Minecraft entity starts with onGround false.
     */
    public boolean onGround = true;
    public Pose pose = Pose.STANDING;

    public Entity() { MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, capabilities)); }

    public boolean m_20096_() { return onGround; }

    public void m_20124_(Pose pose) { this.pose = pose; }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return capabilities.stream().map(provider -> provider.getCapability(cap, null))
                .filter(found -> found.supplier() != null).findFirst().orElse(LazyOptional.empty());
    }
}
