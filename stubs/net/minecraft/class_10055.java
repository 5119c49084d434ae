/* Stand-in for Minecraft 1.21.10's PlayerEntityRenderState (class_10055), with the living and biped fields it inherits. */
package net.minecraft;

public class class_10055 extends class_10017 {
    /** skinTextures. */
    public class_8685 field_53520;
    /** Entity id. */
    public int field_53528;
    /** capeVisible. */
    public boolean field_53532;
    /** Cape flap, lean and sideways lean, in degrees. */
    public float field_53536, field_53537, field_53538;
    /** limbAmplitudeMultiplier. */
    public float field_53451;
    /** isInSneakingPose, isGliding. */
    public boolean field_53410, field_53411;
    /** equippedChestStack, equippedFeetStack, equippedHeadStack. */
    public class_1799 field_53418 = class_1799.field_8037, field_53420 = class_1799.field_8037,
            field_55309 = class_1799.field_8037;
}
