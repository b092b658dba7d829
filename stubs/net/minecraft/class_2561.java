// Stand-in for Minecraft's text (class_2561). Chat here is plain text, so formatting is not kept.
package net.minecraft;

public class class_2561 {
    private final String content;

    private class_2561(String content) {
        this.content = content;
    }

    public static class_2561 method_30163(String content) {
        return new class_2561(content);
    }

    public static class_2561 method_43470(String content) {
        return new class_2561(content);
    }

    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String toString() {
        return content;
    }
}
