// Stand-in for Minecraft's client player (class_746): chat messages print one a line and are kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
    public final List<String> messages = new ArrayList<>();

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.toString());
        System.out.println(message);
    }
}
