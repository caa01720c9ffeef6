// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;

public class Player extends Entity {
    private Pose forcedPose;

    public Pose getForcedPose() { return forcedPose; }

    public void setForcedPose(Pose pose) { forcedPose = pose; }
}
