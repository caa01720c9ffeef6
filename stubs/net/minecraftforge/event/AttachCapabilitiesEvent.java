// Stand-in for Forge's AttachCapabilitiesEvent.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public record AttachCapabilitiesEvent<T>(T getObject, List<ICapabilityProvider> capabilities) {
    /**
     * Ignores the key; Forge rejects duplicate keys.
     */
    public void addCapability(ResourceLocation key, ICapabilityProvider provider) { capabilities.add(provider); }
}
