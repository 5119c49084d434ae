/* Stand-in for Minecraft 1.21.10's AbstractClientPlayerEntity (class_742): a named player and its skin. */
package net.minecraft;

import java.util.UUID;

public class class_742 extends class_1297 {
    public final String name;
    public final class_8685 skin;

    public class_742(int id, String name, class_8685 skin) {
        super(id, UUID.nameUUIDFromBytes(name.getBytes()));
        this.name = name;
        this.skin = skin;
    }
}
