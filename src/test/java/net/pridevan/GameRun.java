package net.pridevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.Consumer;

import net.fabricmc.loader.launch.Launcher;

/**
 * Runs the launcher in-process, as README's start command does, feeding it actions on standard
 * input and collecting what it prints (standard output) and logs (standard error).
 */
public final class GameRun {
    private final PipedOutputStream input = new PipedOutputStream();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    private final InputStream oldIn = System.in;
    private final PrintStream oldOut = System.out, oldErr = System.err;
    private final Thread game;
    private volatile Throwable failure;

    /** Starts the game in dir; before lets a test reach into the game's classes before the mod starts. */
    public GameRun(Path dir, Consumer<ClassLoader> before) throws Exception {
        ClassLoader loader = Launcher.newGameLoader();
        before.accept(loader);
        System.setIn(new PipedInputStream(input, 1 << 16));
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        game = new Thread(() -> {
            try {
                Launcher.launch(loader, new String[] {"--gameDir", dir.toString()});
            } catch (Throwable t) {
                failure = t;
            }
        });
        game.start();
    }

    /** Runs a whole script and returns what it printed. */
    public static String run(Path dir, String... actions) throws Exception {
        GameRun run = new GameRun(dir, loader -> { });
        run.send(actions);
        return run.close();
    }

    public void send(String... actions) throws IOException {
        for (String action : actions) input.write((action + "\n").getBytes(StandardCharsets.UTF_8));
        input.flush();
    }

    /** Sends `frame` until what is printed holds text, for work the game does on its own thread. */
    public void await(String text) throws Exception {
        for (int i = 0; i < 100 && !out.toString(StandardCharsets.UTF_8).contains(text); i++) {
            send("frame");
            Thread.sleep(100);
        }
    }

    public String log() {
        return err.toString(StandardCharsets.UTF_8);
    }

    /** Quits, waits for the game to stop and returns what it printed. */
    public String close() throws Exception {
        send("quit");
        input.close();
        game.join(30_000);
        System.setIn(oldIn);
        System.setOut(oldOut);
        System.setErr(oldErr);
        oldErr.print(log());
        if (failure != null) throw new AssertionError("the game failed", failure);
        return out.toString(StandardCharsets.UTF_8);
    }
}
