/*
 * Stand-in for Minecraft 1.21.10's main: creates the client, calls the mods' `client` entrypoints as
 * Fabric does, opens the title screen, then reads the player's actions from standard input, one a
 * line: join, leave, tick [n], key <NAME>, click <label start>, frame, options, quit.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11659;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4063;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_7920;
import net.minecraft.class_8685;
import net.minecraft.class_9955;
import net.minecraft.class_9975;

import org.joml.Vector4f;

public final class Main {
    private static final Map<String, Integer> KEYS = Map.of("RIGHT_SHIFT", 344, "ESCAPE", 256);
    private static final int LIGHT = 0xF000F0;

    private Main() {
    }

    /**
     * Ignores its arguments, whereas Minecraft's main parses launch options such as the game
     * directory.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = new class_310(FabricLoader.getInstance().getGameDir());
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        class_1007 players = new class_1007(new class_5617.class_5618(), false);
        client.method_1507(null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "join" -> {
                    class_2960 cape = class_2960.method_60655("minecraft", "textures/entity/player/cape.png");
                    client.field_1724 = new class_746(1, "Player", skin("steve", cape));
                    client.field_1687 = new class_638(List.of(client.field_1724, new class_742(2, "Other", skin("alex", null))));
                    client.method_1507(null);
                }
                case "leave" -> {
                    client.field_1687 = null;
                    client.field_1724 = null;
                    client.method_1507(null);
                }
                case "tick" -> {
                    int n = rest.isEmpty() ? 1 : Integer.parseInt(rest);
                    for (int i = 0; i < n; i++) {
                        client.method_1574();
                        client.method_22683().pressed.clear();
                        // Time moves here once per tick after the client ticks; in Minecraft the
                        // world's own tick advances it.
                        if (client.field_1687 != null) client.field_1687.time++;
                    }
                }
                case "key" -> {
                    if (rest.equals("ESCAPE") && client.field_1755 != null) client.field_1755.method_25419();
                    else if (KEYS.containsKey(rest)) client.method_22683().pressed.add(KEYS.get(rest));
                    else System.out.println("unknown key " + rest + ", known: " + KEYS.keySet());
                }
                case "click" -> click(client, rest);
                case "frame" -> frame(client, players);
                case "options" -> System.out.print(client.field_1690.describe());
                case "quit" -> {
                    client.field_1690.method_1640();
                    return;
                }
                case "" -> { }
                default -> System.out.println("unknown action " + words[0]
                        + ", known: join, leave, tick [n], key <NAME>, click <label start>, frame, options, quit");
            }
        }
        client.field_1690.method_1640();
    }

    private static class_8685 skin(String name, class_2960 cape) {
        return new class_8685(new class_8685.TextureAsset(class_2960.method_60655("minecraft", "textures/entity/player/wide/" + name + ".png")),
                cape == null ? null : new class_8685.TextureAsset(cape), class_7920.field_41123);
    }

    private static void click(class_310 client, String label) {
        if (client.field_1755 != null) {
            for (class_364 child : client.field_1755.children) {
                if (child instanceof class_4185 button && button.method_25369().getString().startsWith(label)) {
                    button.onPress();
                    return;
                }
            }
        }
        System.out.println("no button starts with \"" + label + "\"");
    }

    /** Draws one frame: the world (fog, sky, clouds, players), then the open screen, and prints it. */
    private static void frame(class_310 client, class_1007 players) {
        Frame.LINES.clear();
        class_638 world = client.field_1687;
        if (world != null) {
            class_4184 camera = new class_4184();
            Vector4f fog = new class_758().method_62185(camera, 0, world, client.field_1690.method_42503().method_41753(), 0, false);
            Frame.add("fog: " + Frame.num(fog.x) + " " + Frame.num(fog.y) + " " + Frame.num(fog.z) + " " + Frame.num(fog.w));
            class_9975 sky = new class_9975();
            // A straight fraction of the day, so time 1000 gives about 0.042; Minecraft offsets
            // the angle by a quarter day and eases it with a cosine.
            float skyAngle = world.time % 24000 / 24000f;
            // The sky and glow colours are fixed here, whereas Minecraft derives them from the
            // time and biome.
            sky.method_62302(0xFF78A7FF);
            sky.method_62306(new class_4587(), skyAngle, 0xFFFFB060);
            sky.method_62305();
            sky.method_62307(new class_4587(), skyAngle);
            class_4063 clouds = client.field_1690.method_42528().method_41753();
            // Fixed height and camera position; Minecraft takes the height from the dimension and
            // the position from the camera.
            if (clouds != class_4063.field_18162) new class_9955().method_62168(-1, clouds, 192, new class_243(0, 64, 0), 0);
            for (class_742 player : world.players) {
                class_10055 state = new class_10055();
                state.field_53520 = player.skin;
                state.field_53528 = player.method_5628();
                state.field_53532 = true;
                state.field_53328 = world.time;
                class_11659 queue = new class_11659();
                players.render(state, new class_4587(), queue, LIGHT);
                Frame.add("player " + player.name + ": " + String.join(", ", queue.submitted));
            }
        }
        if (client.field_1755 != null) client.field_1755.method_25394(new class_332(), 0, 0, 0);
        Frame.LINES.forEach(System.out::println);
    }
}
