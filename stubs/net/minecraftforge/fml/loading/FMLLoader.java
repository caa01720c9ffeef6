// Stand-in for Forge's FMLLoader.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    /**
     * Null until set, unlike Forge, which fills it at launch.
     */
    public static Dist dist;

    public static Dist getDist() { return dist; }
}
