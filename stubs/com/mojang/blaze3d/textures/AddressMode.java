/* Stand-in for Minecraft 1.21.10's blaze3d AddressMode. */
package com.mojang.blaze3d.textures;

public enum AddressMode {
    REPEAT, CLAMP_TO_EDGE
}
