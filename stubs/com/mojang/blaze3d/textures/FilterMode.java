/* Stand-in for Minecraft 1.21.10's blaze3d FilterMode. */
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST, LINEAR
}
