package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's DrawContext: keeps what was drawn on it. */
public class class_332 {
    /** One draw call: what it was ("fill", "border", "text", "tooltip"), its rectangle or place, colour and text. */
    public record Drawn(String kind, int x1, int y1, int x2, int y2, int color, String text) {}

    private final class_4587 matrices = new class_4587();
    private final List<Drawn> drawn = new ArrayList<>();

    public List<Drawn> getDrawn() { return drawn; }

    /** getMatrices */
    public class_4587 method_51448() { return matrices; }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", x1, y1, x2, y2, color, null));
    }

    /** drawBorder */
    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("border", x, y, x + width, y + height, color, null));
    }

    /** drawText: answers the x after the text. */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("text", x, y, x + renderer.getWidth(text), y + 9, color, text));
        return x + renderer.getWidth(text);
    }

    /** drawTooltip: its lines joined by newlines. */
    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        StringBuilder sb = new StringBuilder();
        for (class_2561 line : lines) sb.append(sb.length() > 0 ? "\n" : "").append(line.getString());
        drawn.add(new Drawn("tooltip", x, y, x, y, 0, sb.toString()));
    }
}
