/* Stand-in for Minecraft 1.21.10's BufferAllocator (class_9799): a fixed-size byte buffer. */
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class class_9799 implements AutoCloseable {
    final ByteBuffer bytes;

    private class_9799(int size) {
        bytes = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder());
    }

    /** exactlySized. */
    public static class_9799 method_72201(int size) {
        return new class_9799(size);
    }

    @Override
    public void close() {
    }
}
