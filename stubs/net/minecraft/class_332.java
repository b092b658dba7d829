// Stand-in for Minecraft's draw context (class_332): fills go into an ARGB image of the window's
// size, and each string is kept with its position and colour.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record DrawnText(String text, int x, int y, int colour) {
    }

    public final BufferedImage image;
    public final List<DrawnText> texts = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int colour) {
        for (int x = Math.max(x1, 0); x < Math.min(x2, image.getWidth()); x++) {
            for (int y = Math.max(y1, 0); y < Math.min(y2, image.getHeight()); y++) {
                image.setRGB(x, y, colour);
            }
        }
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int colour, boolean shadow) {
        texts.add(new DrawnText(text, x, y, colour));
    }
}
