/* Stand-in for Minecraft 1.21.10's CloudRenderer (class_9955): records that the clouds were drawn. */
package net.minecraft;

import net.minecraft.client.main.Frame;

public class class_9955 {
    public void method_62168(int color, class_4063 mode, float cloudHeight, class_243 cameraPos, float tickProgress) {
        Frame.add("clouds: " + mode);
    }
}
