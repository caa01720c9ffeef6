/*
 * Mixin into Player that runs at the start of updatePlayerPose. While the crawl capability is set,
 * it forces the SWIMMING pose and cancels the rest of the method; otherwise it clears a forced
 * SWIMMING pose so normal pose updates resume.
 */
package me.syvivik.minecraft.crawlondemand.mixin;

import me.syvivik.minecraft.crawlondemand.capabilities.CapabilityHandler;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerPose {

    @Inject(method = "updatePlayerPose", at = @At("HEAD"), cancellable = true)
    public void updatePlayerPose(CallbackInfo event) {

        Player player = (Player)(Object) this;

        player.getCapability(CapabilityHandler.CRAWL_CAPABILITY).ifPresent(capability -> {
            if (capability.getIsCrawling()) {
                // Only set when not already forced, so repeated calls do not reapply the pose each
                // time.
                if (player.getForcedPose() != Pose.SWIMMING) {
                    player.setForcedPose(Pose.SWIMMING);
                    player.m_20124_(Pose.SWIMMING);
                }
            // Cancelling skips the normal pose update, which would otherwise replace the forced
            // crawl pose.
            event.cancel();
            } else if (player.getForcedPose() == Pose.SWIMMING) {
                player.setForcedPose(null);
            }
        });

    }

}
