/* Stand-in for Minecraft 1.21.10's ClientWorld (class_638): an overworld with its players and its clock. */
package net.minecraft;

import java.util.List;

public class class_638 {
    private final class_5294 effects = new class_5294();
    public final List<class_742> players;
    /** Time of day in ticks. */
    public long time = 1000;

    public class_638(List<class_742> players) {
        this.players = players;
    }

    public class_5294 method_28103() {
        return effects;
    }

    public class_1297 method_8469(int id) {
        return players.stream().filter(p -> p.method_5628() == id).findFirst().orElse(null);
    }

    /** getTimeOfDay. */
    public long method_8532() {
        return time;
    }
}
