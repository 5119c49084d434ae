/*
 * Tests two Setting kinds without the game: a Mode cycles through its options, and an Action does
 * nothing while its lock supplier returns true.
 */
package net.pridevan.module;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class SettingTest {

    @Test
    void modeCyclesBackToItsFirstOption() {
        // Starting at index 1 (B), the last option, one click wraps back to A.
        Setting.Mode mode = new Setting.Mode("m", "Mode", 1, "A", "B");
        mode.click();
        assertEquals("A", mode.label());
    }

    @Test
    void inactiveActionShowsItsReasonAndDoesNotRun() {
        AtomicBoolean locked = new AtomicBoolean(true);
        AtomicInteger runs = new AtomicInteger();
        // While locked::get is true, the label is the reason text and the runnable is not called.
        // Once it is false, the label comes from the first supplier and each click runs the
        // runnable.
        Setting.Action action = new Setting.Action("a", "Action", () -> "Go", locked::get, "Locked", runs::incrementAndGet);
        action.click();
        assertEquals("Locked 0", action.label() + " " + runs.get());
        locked.set(false);
        action.click();
        assertEquals("Go 1", action.label() + " " + runs.get());
    }
}
