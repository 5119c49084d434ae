/*
 * Stand-in for Fabric Loader's launcher: reads fabric.mod.json from the class path, applies its
 * mixin configs with the real Mixin library, and starts the game stand-in's main through a class
 * loader that transforms every game and mod class. Arguments: --gameDir <run folder> (default: .).
 */
package net.fabricmc.loader.launch;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    private static JsonObject mod;
    private static IMixinTransformer transformer;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        launch(newGameLoader(), args);
    }

    /** A fresh class loader for one run of the game; Mixin is bootstrapped once per process. */
    public static synchronized ClassLoader newGameLoader() throws Exception {
        if (transformer == null) {
            try (var in = Launcher.class.getResourceAsStream("/fabric.mod.json")) {
                mod = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            }
            MixinBootstrap.init();
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = ((net.fabricmc.loader.launch.MixinService) MixinService.getService()).transformer();
        }
        return new GameClassLoader(Launcher.class.getClassLoader(), transformer);
    }

    /** Runs the game stand-in's main in the given loader. */
    public static void launch(ClassLoader game, String[] args) throws Exception {
        Path gameDir = Path.of(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        FabricLoader.getInstance().setUp(gameDir, mod, game);
        Thread.currentThread().setContextClassLoader(game);
        game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
