/*
 * Turns one Robolectric test into an interactive driver. main runs the run test through JUnitCore.
 * run launches the app and then carries out one command per input line against a single AppHost,
 * until input ends, no activity is left in front, or quit is read. After every command, whether it
 * worked or threw, it prints the toasts raised since the last command and the activity now in
 * front, so the console shows the effect of each step.
 */
package com.mivolix.palmcon;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.mivolix.palmcon.main.LauncherActivity;

/**
 * The start command: runs the stand-in server and the app under Robolectric from LauncherActivity, and reads
 * show, tap ID [POSITION], hold ID [POSITION], type ID TEXT, swipe ID [left|right|down|up] [POSITION], back, wait SECONDS, shot FILE.png from standard input.
 * The screen is 640 dp high, as a phone's, so that a video post's row fits on it whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h640dp")
public class AppShell {
    public static void main(String[] args) {
        // The property is set before JUnitCore starts the Robolectric runner. The exit status is 0
        // only when run passes: quit or end of input exits 0, and an exception escaping run prints
        // its trace and exits 1.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result r = JUnitCore.runClasses(AppShell.class);
        for (org.junit.runner.notification.Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("server on port " + AppHost.server().getPort());
        AppHost.picture("shell_1.jpg", 0xffe07030);
        AppHost.picture("shell_2.jpg", 0xff3070e0);
        AppHost host = new AppHost();
        host.apps = true;
        host.launch(LauncherActivity.class, null);
        System.out.println("started " + host.current().getClass().getName() + "; commands: show, tap ID [POSITION], hold ID [POSITION], type ID TEXT, swipe ID [left|right|down|up] [POSITION], back, wait SECONDS, shot FILE.png, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        int shown = 0;
        for (String line; (line = in.readLine()) != null && host.current() != null; ) {
            // A limit of three words keeps the rest of the line whole in w[2]: "type name hello
            // world" gives "hello world" as TEXT. An empty line gives [""] and reaches the empty
            // case.
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "show": System.out.print(host.show()); break;
                    // A missing POSITION becomes -1 for tap but 0 for hold and swipe.
                    case "tap": host.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : -1); break;
                    case "hold": host.hold(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0); break;
                    case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                    // The third word is split again: "swipe list right 3" gives d = ["right",
                    // "3"], while "swipe list" alone swipes left at position 0.
                    case "swipe": String[] d = (w.length > 2 ? w[2] : "left").split("\\s+"); host.swipe(w[1], d[0], d.length > 1 ? Integer.parseInt(d[1]) : 0); break;
                    case "back": host.back(); break;
                    case "wait": host.waitFor(Double.parseDouble(w[1])); break;
                    case "shot": host.shot(w[1]); System.out.println("saved " + w[1]); break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("unknown command " + w[0]);
                }
            } catch (Exception e) {
                // A bad number or a missing word only prints the error and at most eight stack
                // frames; the loop then reads the next line.
                System.out.println("error: " + e);
                for (int i = 0; i < Math.min(8, e.getStackTrace().length); i++) System.out.println("    at " + e.getStackTrace()[i]);
            }
            java.util.List<android.widget.Toast> toasts = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
            // shown counts the toasts already printed across all commands, so each toast is
            // printed once; its text is read from the shadow's text field by reflection.
            for (; shown < toasts.size(); shown++) System.out.println("toast: " + org.robolectric.util.ReflectionHelpers.getField(org.robolectric.Shadows.shadowOf(toasts.get(shown)), "text"));
            if (host.current() != null) System.out.println("> " + host.current().getClass().getSimpleName());
        }
    }
}
