/*
 * The mod's side of the Nitro account service. The service is not part of this program and is not
 * reached here: no account signs in, so hasPlus() answers false, and equipped() knows only what the
 * service has sent, which is nothing. No key, property or setting turns Nitro+ on.
 */
package net.pridevan.api;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Nitro+ status and other players' cosmetics, as the Nitro service reports them. */
public final class NitroApi {

    /** The cosmetic ids a player wears, each null when that slot is empty. */
    public record Equipped(String hat, String wings, String pet, String companion, String body, String shoes) {
    }

    private static volatile boolean plus;
    private static final Map<UUID, Equipped> EQUIPPED = new ConcurrentHashMap<>();

    private NitroApi() {
    }

    /** True when the signed-in account has Nitro+. */
    public static boolean hasPlus() {
        return plus;
    }

    /** What the service says this player wears, or null when it has said nothing. */
    public static Equipped equipped(UUID player) {
        return EQUIPPED.get(player);
    }
}
