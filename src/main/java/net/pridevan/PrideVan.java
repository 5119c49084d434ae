/*
 * The mod's client entrypoint. It creates the modules and loads the saved config before the first
 * tick. markDirty() asks for the config to be saved, which the module tick does once on the next
 * tick, so several changes in one tick cost one write.
 */
package net.pridevan;

import net.fabricmc.api.ClientModInitializer;
import net.pridevan.module.ModuleManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Starts PrideVan: FPS Boost, Custom Sky and the cosmetics. */
public class PrideVan implements ClientModInitializer {

    public static final Logger LOG = LoggerFactory.getLogger("PrideVan");

    /** While set, the cosmetics layer draws nothing. */
    public static volatile boolean benchOff;

    private static volatile boolean dirty;

    @Override
    public void onInitializeClient() {
        ModuleManager.init();
        Config.load();
        LOG.info("PrideVan initialised with {} modules", ModuleManager.all().size());
    }

    /** Asks for the config to be saved on the next tick. */
    public static void markDirty() {
        dirty = true;
    }

    /** True once after markDirty(), and clears the request. */
    public static boolean takeDirty() {
        boolean was = dirty;
        dirty = false;
        return was;
    }
}
