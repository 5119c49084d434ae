/* Stand-in for Minecraft 1.21.10's BuiltBuffer (class_9801): vertex bytes and the draw parameters. */
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9801 implements AutoCloseable {
    private final ByteBuffer bytes;
    private final class_4574 parameters;

    class_9801(ByteBuffer bytes, int indexCount) {
        this.bytes = bytes;
        this.parameters = new class_4574(indexCount);
    }

    public ByteBuffer method_60818() {
        return bytes;
    }

    public class_4574 method_60822() {
        return parameters;
    }

    @Override
    public void close() {
    }

    /** DrawParameters. */
    public record class_4574(int comp_751) {
    }
}
