/*
 * Chooses the sky box texture, either one of the built-in themes or a user picture stored at
 * customFile(), and holds the settings the sky renderer reads. onTick() passes the module to
 * SkyBox.prepare on each tick while a world is loaded. The upload action runs pickFile(), which
 * decodes the chosen file on a background thread, writes it as PNG and switches the theme to the
 * user picture. uploadStatus carries the result back to the button label.
 */
package net.pridevan.sky;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_5294;
import net.pridevan.PrideVan;
import net.pridevan.api.NitroApi;
import net.pridevan.compat.Compat;
import net.pridevan.module.Setting;

/**
 * The Nitro+ Custom Sky. Pick a built in sky, or, if you are on Nitro+, use your own picture,
 * a panorama 360 image looks the most natural.
 */
public class CustomSky extends net.pridevan.module.Module {

    /**
     * Same order as the first six theme labels, so theme index i maps to THEMES[i]. Index 6 is
     * YOURS and has no entry here.
     */
    public static final String[] THEMES =
            {"sunset", "night", "dusk", "aurora", "clear", "bloodmoon"};
    private static final String YOURS = "Your image";

    public final Setting.Mode theme = add(new Setting.Mode("theme", "Theme", 0,
            "Sunset", "Night Stars", "Purple Dusk", "Aurora", "Clear Blue", "Blood Moon", YOURS));
    public final Setting.Bool sunMoon = add(new Setting.Bool("sunmoon", "Show sun, moon and stars", false));
    public final Setting.Bool hideClouds = add(new Setting.Bool("clouds", "Hide clouds", true));
    public final Setting.Bool dayNight = add(new Setting.Bool("daynight", "Darken at night", false));

    // 0 is still
    public final Setting.Slider spin = add(new Setting.Slider("spin2", "Spin speed", 0, 0, 10, 1, ""));

    /**
     * Written by the picker thread and read by the label supplier. Once set, it stays for the
     * session and replaces the Upload/Change label.
     */
    private volatile String uploadStatus;

    /**
     * Takes a label supplier, a condition that disables the action while hasPlus is false (shown
     * with its reason), and the action itself.
     */
    public final Setting.Action upload = add(new Setting.Action("upload", "Your own sky (Nitro+)",
            () -> uploadStatus != null ? uploadStatus
                    : Files.exists(customFile()) ? "Change image" : "Upload image",
            () -> !NitroApi.hasPlus(), "Nitro+ only", this::pickFile));

    public CustomSky() {
        super("sky", "Custom Sky",
                "Change the sky to a PvP theme. Nitro+ players can upload their own picture, a 360 panorama (2:1) looks best",
                net.pridevan.module.Module.Category.VISUAL, "SKY", false);
    }

    @Override
    public void onTick() {
        if (mc.field_1687 != null) SkyBox.prepare(this);
    }

    /** Where the uploaded sky picture is saved, in its own folder. */
    public static Path customFile() {
        String dir = System.getProperty("nitro.skyDir");
        // The nitro.skyDir property, when set and not blank, replaces the config folder.
        Path base = (dir != null && !dir.isBlank())
                ? Path.of(dir)
                : FabricLoader.getInstance().getConfigDir().resolve("pridevan-sky");
        return base.resolve("custom.png");
    }

    /** True when the sky box should show instead of vanilla's sky. */
    public boolean activeHere() {
        return isEnabled() && mc.field_1687 != null
                && mc.field_1687.method_28103().method_29992() == class_5294.class_5401.field_25640;
    }

    /** The custom picture, usable only on Nitro+ and only once one has been uploaded. */
    boolean useCustom() {
        // All three must hold. Without Nitro+, an earlier upload stays on disk but is not used.
        return YOURS.equals(theme.current()) && NitroApi.hasPlus()
                && Files.exists(customFile());
    }

    boolean followDay() {
        return dayNight.get();
    }

    /** The current turn of the sky box in degrees. */
    float spinAngle() {
        // Seconds times speed times 0.3 gives degrees, so speed 10 turns 3 degrees a second, a
        // full turn every 120 seconds. Speed 0 always gives 0.
        return (float) ((System.nanoTime() / 1e9 * spin.get() * 0.3) % 360.0);
    }

    class_2960 themeTexture() {
        int index = theme.get();
        // Out-of-range indexes, including 6 for YOURS, fall back to THEMES[0], so a valid texture
        // location is always returned.
        String id = index >= 0 && index < THEMES.length ? THEMES[index] : THEMES[0];
        return class_2960.method_60655("pridevan", "textures/sky/" + id + ".png");
    }

    /** Opens a file picker on its own thread, then re-saves the pick as a PNG in our own slot. */
    private void pickFile() {
        if (!NitroApi.hasPlus()) return;
        Thread thread = new Thread(() -> {
            String chosen = Compat.pickImageFile("Pick your sky picture");
            if (chosen == null) return;
            try {
                // Only an image that genuinely decodes is accepted, this is the guard against
                // anything that is not a normal picture.
                BufferedImage img = ImageIO.read(Path.of(chosen).toFile());
                if (img == null) throw new IllegalArgumentException("not an image");
                Path out = customFile();
                Files.createDirectories(out.getParent());
                // Re-encoding means custom.png is always a PNG, whatever format was picked.
                // Writing a sibling temp file and then moving it leaves the old picture intact if
                // the write fails.
                Path tmp = out.resolveSibling("custom.tmp.png");
                ImageIO.write(img, "png", tmp.toFile());
                Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
                theme.set(THEMES.length); // jump to "Your image"
                PrideVan.markDirty();
                uploadStatus = "Uploaded";
            } catch (Exception e) {
                // On any failure the theme and the existing picture stay as they were.
                uploadStatus = "Could not read that image";
                PrideVan.LOG.warn("Custom sky upload: {}", e.toString());
            }
        }, "Nitro sky picker");
        // Daemon, so an open picker does not keep the process alive on exit.
        thread.setDaemon(true);
        thread.start();
    }

}
