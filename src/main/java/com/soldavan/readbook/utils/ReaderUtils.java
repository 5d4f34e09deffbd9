/*
 * Splits text into screen pages for a TextView in two passes after layout. The first pass
 * stretches each wrapped line to the view's inner width by inserting kashida characters between
 * joinable letter pairs and sets the stretched text. The second pass waits for the new layout and
 * cuts the text at line ends into pages of a fixed line count. The pages reach OnResult on the UI
 * thread.
 */
package com.soldavan.readbook.utils;

import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ReaderUtils {
    private static final String TAG = "ReaderUtilsNew";
    private final char kashida = '\u0640';

    public interface OnResult {
        void result(List<String> pageList);
    }

    public ReaderUtils() {
    }
    public void start(TextView readerViewH, String content, OnResult onResult) {
        readerViewH.setText(content);
        // getLayout and the view's size are only ready after the view is laid out, hence the post.
        readerViewH.post(() -> {
            Layout layout = readerViewH.getLayout();
            // The usable width is the view width minus the left and right padding.
            int maxWidth = readerViewH.getWidth()
                    - readerViewH.getPaddingLeft()
                    - readerViewH.getPaddingRight();
            String result = getResultTxt(layout, maxWidth);
            readerViewH.setText(result);
            // The stretched text is set first so that sortStr's layout line ends are offsets into
            // that same string.
            sortStr(readerViewH, result, onResult);
        });

    }

    /**
     * 按页拆分文本
     */
    private void sortStr(TextView readerViewH, String txtStr, OnResult onResult) {
        List<String> pageList = new ArrayList<>();
        readerViewH.post(() -> {
            Layout layout = readerViewH.getLayout();
            int height = readerViewH.getHeight();
            int lineHeight = readerViewH.getLineHeight();
            int lineCount = layout.getLineCount();
            // Height 1000 and line height 48 give 20.83, cut to 20, then 18 lines per page after
            // keeping two spare.
            float countLineF = height / (float) lineHeight;
            int countLine = (int) countLineF;
            countLine -= 2;
            Log.e(TAG, "sortStr: " + countLineF);
            Log.e(TAG, "sortStr: " + countLine);
            // Rounded up: 100 lines / 18 = 5.56, giving 6 pages.
            float countPageF = lineCount / ((float) countLine);
            int countPage = (int) countPageF;
            if (countPageF > countPage) {
                countPage++;
            }
            // Two spare lines per page add 2 * 6 / 18 = 0.67, rounded up to 1, so pages = 7; this
            // only bounds the loop below.
            float extraF = 2 * countPage / ((float) countLine);
            int extra = (int) extraF;
            int pages = countPage + extra;
            if (extraF > extra) {
                pages++;
            }
            int s = 0;
            boolean flag = false;
            // Runs until the last line is reached or pages - 1 pages are made.
            for (int i = 1; i < pages && !flag; i++) {
                // This is i * countLine - 1, the last line of page i: with 18 lines, 17, 35, 53
                // and so on.
                int index = (i - 1) + (countLine - 1) * i;
                if (index >= lineCount) {
                    // Past the end, the page is clamped to the final line and the loop stops, so
                    // the last page holds the rest: 100 lines give pages ending at 17, 35, 53, 71,
                    // 89 and 99.
                    index = lineCount - 1;
                    flag = true;
                }
                // getLineEnd gives the offset just after the line, so the substrings follow on
                // with no gap or overlap.
                int lineEnd = layout.getLineEnd(index);
                pageList.add(txtStr.substring(s, lineEnd));
                s = lineEnd;
            }
            if (onResult != null) {
                onResult.result(pageList);
            }
        });

    }


    // 在每行中插入 kashida，使行宽补满 maxWidth
    private String getResultTxt(Layout layout, int maxWidth) {

        int lineCount = layout.getLineCount();
        StringBuilder resultContainer = new StringBuilder();
        TextPaint paint = layout.getPaint();
        String txtStr = layout.getText().toString();
        float widthK = paint.measureText(String.valueOf(kashida));
        for (int i = 0, index = 0; i < lineCount; i++) {
            int lineEnd = layout.getLineEnd(i);
            String lineStr = txtStr.substring(index, lineEnd);
            float lineWidth = paint.measureText(lineStr);
            int maxKashida = (int) ((maxWidth - lineWidth) / widthK);
            // Lines with a newline (paragraph ends) and the last line are left as they are, so
            // only wrapped lines are stretched.
            if (!lineStr.contains("\n") && i < lineCount - 1) {
                int k = 0;
                // Each round inserts at most one kashida, at the next allowed pair from where the
                // last scan stopped, which spreads them along the line.
                for (int j = 0; j < maxKashida; j++) {
                    while (k < lineStr.length() - 1) {
                        // The three groups list the letter pairs (at k and k + 1) a kashida may go
                        // between; as the kashida itself is allowed second, more kashidas can pile
                        // up at a pair already used once the scan wraps.
                        if (((lineStr.charAt(k) == 'ى' || lineStr.charAt(k) == 'ې') && !(lineStr.charAt(k + 1) == ' ' || lineStr.charAt(k + 1) == '.' ||
                                lineStr.charAt(k + 1) == '،' || lineStr.charAt(k + 1) == '(' || lineStr.charAt(k + 1) == '«' ||
                                lineStr.charAt(k + 1) == ')' || lineStr.charAt(k + 1) == '»' || lineStr.charAt(k + 1) == '-' || lineStr.charAt(k + 1) == '!' || lineStr.charAt(k + 1) == '؟' || lineStr.charAt(k + 1) == ':'))
                                || ((lineStr.charAt(k) == 'ن' || lineStr.charAt(k) == 'ت' || lineStr.charAt(k) == 'س' ||
                                lineStr.charAt(k) == 'ش' || lineStr.charAt(k) == 'ب' || lineStr.charAt(k) == 'پ' ||
                                lineStr.charAt(k) == 'ي' || lineStr.charAt(k) == 'م' || lineStr.charAt(k) == 'ج' ||
                                lineStr.charAt(k) == 'چ' || lineStr.charAt(k) == 'خ' || lineStr.charAt(k) == 'غ' ||
                                lineStr.charAt(k) == 'ق' || lineStr.charAt(k) == 'ف' || lineStr.charAt(k) == 'ھ' ||
                                lineStr.charAt(k) == 'ل' || lineStr.charAt(k) == 'ك' || lineStr.charAt(k) == 'گ' || lineStr.charAt(k) == 'ڭ')
                                && (lineStr.charAt(k + 1) == 'ن' || lineStr.charAt(k + 1) == 'ت' ||
                                lineStr.charAt(k + 1) == 'ر' || lineStr.charAt(k + 1) == 'ز' ||
                                lineStr.charAt(k + 1) == 'س' || lineStr.charAt(k + 1) == 'ش' || lineStr.charAt(k + 1) == 'ب' ||
                                lineStr.charAt(k + 1) == 'پ' || lineStr.charAt(k + 1) == 'ي' || lineStr.charAt(k + 1) == 'ج' ||
                                lineStr.charAt(k + 1) == 'چ' || lineStr.charAt(k + 1) == 'خ' || lineStr.charAt(k + 1) == 'غ' || lineStr.charAt(k + 1) == 'ق' ||
                                lineStr.charAt(k + 1) == 'ف' || lineStr.charAt(k + 1) == 'د' || lineStr.charAt(k + 1) == 'ھ' || lineStr.charAt(k + 1) == 'ۋ' ||
                                lineStr.charAt(k + 1) == 'ژ' || lineStr.charAt(k + 1) == 'ل' || lineStr.charAt(k + 1) == 'ك' || lineStr.charAt(k + 1) == 'گ' || lineStr.charAt(k + 1) == 'ڭ' || lineStr.charAt(k + 1) == kashida))
                                || ((lineStr.charAt(k) == 'ئ' || lineStr.charAt(k) == 'ن' || lineStr.charAt(k) == 'ت' ||
                                lineStr.charAt(k) == 'س' || lineStr.charAt(k) == 'ش' || lineStr.charAt(k) == 'ب' || lineStr.charAt(k) == 'پ' ||
                                lineStr.charAt(k) == 'ي' || lineStr.charAt(k) == 'م' || lineStr.charAt(k) == 'ج' || lineStr.charAt(k) == 'چ' ||
                                lineStr.charAt(k) == 'خ' || lineStr.charAt(k) == 'غ' || lineStr.charAt(k) == 'ق' || lineStr.charAt(k) == 'ف' ||
                                lineStr.charAt(k) == 'ھ' || lineStr.charAt(k) == 'ك' || lineStr.charAt(k) == 'گ' || lineStr.charAt(k) == 'ڭ') && (lineStr.charAt(k + 1) == 'ا'
                                || lineStr.charAt(k + 1) == 'ە' || lineStr.charAt(k + 1) == kashida))) {
                            k = k + 1;
                            // The kashida goes between positions k and k + 1, and k then points at
                            // it, so the next scan starts with the following letter.
                            lineStr = lineStr.substring(0, k) + kashida + lineStr.substring(k);
                            break;
                        }
                        k++;
                        if (k == lineStr.length() - 1) {
                            // If the first full scan finds no pair, k stays at the end, so every
                            // later round ends at once and the line gets no kashida.
                            if (j == 0) {
                                break;
                            }
                            // Later rounds wrap back to the start to spread the remaining
                            // kashidas.
                            k = 0;
                        }
                    }
                }
            }
            // The count is taken from the width before any insertion, and lines are joined in
            // layout order.
            resultContainer.append(lineStr);
            index = lineEnd;
        }
        return resultContainer.toString();
    }
}
