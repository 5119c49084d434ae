/* Stand-in for Minecraft 1.21.10's SkinTextures (class_8685): body texture, cape texture (nullable) and skin type. */
package net.minecraft;

public record class_8685(TextureAsset comp_1626, TextureAsset comp_1627, class_7920 comp_1629) {

    /** AssetInfo.TextureAsset: where a texture lies. */
    public record TextureAsset(class_2960 comp_3627) {
    }
}
