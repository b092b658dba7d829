// Stand-in for Minecraft's client (class_310): its one instance, player, run directory, open
// screen, text renderer, window, and the tasks queued for its thread.
package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    private static class_310 instance;

    public final class_746 field_1724 = new class_746();
    public final File field_1697;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(480, 270);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    public void method_63588(Runnable task) {
        tasks.add(task);
    }

    /**
     * Runs the queued tasks, as the client does at the start of each frame.
     */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
