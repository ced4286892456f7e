package woyou.aidlservice.jiuiv5;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's built-in printer: lays what it is sent into lines of text on paper
 * WIDTH columns wide, where a CJK character takes two. Text printed in bold is wrapped in "**".
 */
public class TextPrinter extends IWoyouService.Stub {
    public static final int WIDTH = 38;

    private final List<String> lines = new ArrayList<>();
    private final StringBuilder pending = new StringBuilder();
    private int alignment;
    private boolean bold;

    @Override
    public void printerInit(ICallback callback) {
        // Clearing the recorded lines goes beyond the printer service, whose init resets its
        // settings but cannot take back paper already printed.
        lines.clear();
        pending.setLength(0);
        alignment = 0;
        bold = false;
    }

    /** Understands ESC E n, bold on for an odd n and off for an even one; other bytes are skipped. */
    @Override
    public void sendRAWData(byte[] data, ICallback callback) {
        for (int i = 0; i + 2 < data.length; i++) {
            if (data[i] == 27 && data[i + 1] == 69) {
                bold = (data[i + 2] & 1) == 1;
            }
        }
    }

    @Override
    public void setAlignment(int alignment, ICallback callback) {
        this.alignment = alignment;
    }

    /** Text runs on in the current line; each line break ends it. */
    @Override
    public void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) {
        // Typeface and font size are ignored, so every character takes one column, or two for CJK,
        // at any size.
        String[] parts = text.split("\n", -1);
        pending.append(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            endLine();
            pending.append(parts[i]);
        }
    }

    /**
     * The empty body changes nothing here, whereas the service prints the text that follows at the
     * size it is given.
     */
    @Override
    public void setFontSize(float fontSize, ICallback callback) {
    }

    /** One row: each column gets its weight's share of the paper width and its own alignment. */
    @Override
    public void printColumnsString(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, ICallback callback) {
        if (pending.length() > 0) {
            endLine();
        }
        int total = 0;
        for (int weight : colsWidthArr) {
            total += weight;
        }
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < colsTextArr.length; i++) {
            row.append(pad(colsTextArr[i], WIDTH * colsWidthArr[i] / total, colsAlign[i]));
        }
        add(row.toString());
    }

    /** The lines laid so far, the unfinished one included. */
    public List<String> lines() {
        List<String> result = new ArrayList<>(lines);
        if (pending.length() > 0) {
            result.add(mark(pad(pending.toString(), WIDTH, alignment)));
        }
        return result;
    }

    private void endLine() {
        add(pad(pending.toString(), WIDTH, alignment));
        pending.setLength(0);
    }

    private void add(String line) {
        lines.add(mark(line));
    }

    private String mark(String line) {
        line = line.replaceAll("\\s+$", "");
        return bold && !line.isEmpty() ? line.replaceFirst("^( *)(.*)$", "$1**$2**") : line;
    }

    private static String pad(String text, int width, int align) {
        int space = Math.max(0, width - width(text));
        int left = align == 2 ? space : align == 1 ? space / 2 : 0;
        return " ".repeat(left) + text + " ".repeat(space - left);
    }

    private static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) >= 0x1100 ? 2 : 1;
        }
        return width;
    }
}
