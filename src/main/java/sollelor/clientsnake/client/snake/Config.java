/*
 * Holds the snake settings and high score as public fields and persists them as key=value lines in
 * a file under the directory given by field_1697. load and save both resolve the file through
 * getFile, which creates the file when it is missing and yields null on failure, so neither method
 * does anything in that case. Reading tolerates bad input: unknown keys and malformed lines are
 * skipped, and out-of-range numbers are replaced by fallbacks.
 */
package sollelor.clientsnake.client.snake;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_310;

public class Config {
    /**
     * Milliseconds between board steps; SnakeScreen compares elapsed time against this value.
     */
    public int SNAKE_SPEED = 120;
    /**
     * Kept within 0 to 999 on load; SnakeBoard sets it to 999 when the board is completed.
     */
    public int HIGH_SCORE = 0;
    public boolean SHOW_POINTERS = false;
    public boolean SHOW_CHAT = true;
    public boolean SHOW_STATS = true;
    public boolean EATING_ANIMATION = true;
    public static final String CONFIG_FILE_NAME = "client-snake-config";


    public void load() {
        File file = getFile();
        if (file != null) {
            read(file);
        }
    }

    public void save() {
        File file = getFile();
        if (file != null) {
            save(file);
        }
    }


    /**
     * Overwrites the whole file with one key=value line per field. IO errors are reported on
     * stdout and otherwise ignored.
     */
    private void save(File file) {
        try (FileWriter writer = new FileWriter(file)) {
            writeEntry("snake.high-score", HIGH_SCORE, writer);
            writeEntry("snake.show-ptrs", SHOW_POINTERS, writer);
            writeEntry("snake.speed", SNAKE_SPEED, writer);
            writeEntry("snake.show-in-chat", SHOW_CHAT, writer);
            writeEntry("snake.show-stats", SHOW_STATS, writer);
            writeEntry("snake.eating-animation", EATING_ANIMATION, writer);
        } catch (IOException e) {
            System.out.println("[ClientSnake] Failed to write to config file");
        }
    }

    private void writeEntry(String key, Object value, FileWriter writer) throws IOException {
        writer.write(key);
        writer.write("=");
        writer.write(String.valueOf(value));
        writer.write("\n");
    }

    private File getFile() {
        String path = class_310.method_1551().field_1697.getAbsolutePath() + "/" + CONFIG_FILE_NAME;
        File file = new File(path);
        if (!file.exists() && !makeConfigFile(file)) {
            return null;

        }
        return file;
    }

    private void read(File file) {
        try {
            List<String> lines = Files.readAllLines(file.toPath());
            for (String line : lines) {
                if (line.isEmpty()) continue;
                // Lines without exactly one '=' followed by text are skipped. For example,
                // "snake.speed=" splits into one part and is ignored.
                String[] split = line.split("=");

                if (split.length == 2) {
                    readEntry(split[0], split[1]);
                }
            }

        }catch (IOException e){
            System.out.println("[ClientSnake] Failed to read config file");
        }

    }

    /**
     * Unknown keys fall through the switch and are ignored. A boolean is true only for the exact
     * text "true", so "True" or "yes" read as false.
     */
    private void readEntry(String key, String value) {
        switch (key) {
            case "snake.high-score" -> HIGH_SCORE = convertToInt(value, 0, 999, 0);
            case "snake.show-ptrs" -> SHOW_POINTERS = value.equals("true");
            // A stored speed outside 20 to 1000, such as 5, becomes 250.
            case "snake.speed" -> SNAKE_SPEED = convertToInt(value, 20, 1000, 250);
            case "snake.show-in-chat" -> SHOW_CHAT = value.equals("true");
            case "snake.show-stats" -> SHOW_STATS = value.equals("true");
            case "snake.eating-animation" -> EATING_ANIMATION = value.equals("true");
        }
    }

    /**
     * Returns fallback for non-numeric text or for a value outside the inclusive range. For
     * example, ("1200", 20, 1000, 250) yields 250 and ("abc", 0, 999, 0) yields 0.
     */
    private int convertToInt(String string, int min, int max, int fallback) {
        try {
            int value = Integer.parseInt(string);
            if (value < min || value > max) {
                return fallback;
            }
            return value;
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private boolean makeConfigFile(File file) {
        try {
            // Any call that does not throw counts as success.
            file.createNewFile();
            return true;
        } catch (Exception e) {
            System.out.println("[ClientSnake] Failed to create config file");
            return false;
        }
    }


}
