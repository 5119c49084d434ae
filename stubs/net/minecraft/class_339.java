/* Stand-in for Minecraft 1.21.10's ClickableWidget (class_339): its message and whether it is active. */
package net.minecraft;

public abstract class class_339 implements class_364 {
    public boolean field_22763 = true;
    private class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }
}
