// Stand-in for Minecraft's screen (class_437): closing it leaves the client with no screen open.
package net.minecraft;

public class class_437 {
    protected class_437(class_2561 title) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}
