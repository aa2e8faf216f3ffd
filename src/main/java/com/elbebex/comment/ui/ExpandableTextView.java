/*
 * Shortens long text to a maximum number of lines and ends it with an ellipsis hint followed by an
 * expand hint that a span colours. setText keeps the raw text and calls getNewTextByConfig, which
 * lays the text out with a DynamicLayout at the view's width and passes the shortened result to
 * the superclass. The width is unknown before the first layout, so setText also registers a
 * one-shot global layout listener that repeats the same work. The line limit and line spacing come
 * from XML attributes when present; otherwise they are 6 lines, multiplier 1.0 and extra 0.
 */
package com.elbebex.comment.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.elbebex.feed.FeedResources;

/**
 * A text view that cuts long text down to a maximum line count and appends
 * an ellipsis and a coloured expand hint.
 */
public class ExpandableTextView extends TextView {

    /**
     * Raw text from the last setText call; every recomputation starts from it, never from the
     * shortened text on screen.
     */
    private CharSequence text;
    private BufferType bufferType = BufferType.NORMAL;
    private Layout layout;
    private TextPaint textPaint;

    /**
     * Stays -1 until getNewTextByConfig lays the text out; after that it holds the line count of
     * the full text.
     */
    private int lineCount = -1;

    /**
     * Width of the TextView.
     */
    private int layoutWidth = 0;
    /**
     * Line limit before the text is cut; it is 6 unless the maxLines attribute is set.
     */
    private int maxLines = 6;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private ForegroundColorSpan hintSpan;

    private String ellipsisHint;
    private String expandHint;

    public ExpandableTextView(Context context) {
        super(context);
        initResources();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initResources();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        initResources();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by their index in this request array, so the checks below use 0
            // for maxLines, 1 for lineSpacingExtra and 2 for lineSpacingMultiplier.
            TypedArray attributeArray = getContext().obtainStyledAttributes(attrs,
                    new int[]{
                            android.R.attr.maxLines, android.R.attr.lineSpacingExtra,
                            android.R.attr.lineSpacingMultiplier
                    });
            if (attributeArray != null) {
                int attrCount = attributeArray.getIndexCount();
                for (int i = 0; i < attrCount; i++) {
                    int attr = attributeArray.getIndex(i);
                    if (attr == 0) {
                        maxLines = attributeArray.getInteger(attr, 6);
                    } else if (attr == 2) {
                        lineSpacingMultiplier = attributeArray.getFloat(attr, 1.0f);
                    } else if (attr == 1) {
                        lineSpacingExtra = attributeArray.getDimension(attr, 0.0f);
                    }
                }
                // Returns the TypedArray to the framework pool, so it must not be read after this
                // call.
                attributeArray.recycle();
            }
        }
    }

    private void initResources() {
        hintSpan = new ForegroundColorSpan(0xff3796d9);
        ellipsisHint = getResources().getString(FeedResources.StringRes.feed_ellipsis_hint);
        expandHint = getResources().getString(FeedResources.StringRes.feed_to_expand_hint);
    }

    /**
     * Returns the text unchanged when it is empty, when no width is known yet, or when it fits in
     * maxLines. Otherwise it cuts inside the last kept line (zero-based index maxLines - 1) so
     * that this line plus both hints fit the layout width, and returns a new
     * SpannableStringBuilder.
     */
    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        layout = getLayout();
        if (layout != null) {
            layoutWidth = layout.getWidth();
        }

        // Before the first layout both widths can be 0. Returning the raw text here leaves the cut
        // to the layout listener that setText registers.
        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                return text;
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        textPaint = getPaint();
        lineCount = -1;

        // Lays out the full raw text with this view's paint, width and spacing, so the line count
        // matches what the TextView would show.
        layout = new DynamicLayout(text, textPaint, layoutWidth,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
        lineCount = layout.getLineCount();
        if (lineCount <= maxLines) {
            return text;
        }

        // Character offsets of the last kept line. newEnd first drops as many characters as both
        // hints have, a rough guess at the room they need; it is used only if part of that line
        // remains.
        int end = getValidLayout().getLineEnd(maxLines - 1);
        int start = getValidLayout().getLineStart(maxLines - 1);
        int newEnd = end - safeLength(ellipsisHint) - safeLength(expandHint);
        if (newEnd > start) {
            end = newEnd;
        }

        //剩余自己
        int leftWidth = getValidLayout().getWidth();
        String subString = text.subSequence(start, end).toString();
        // Pixels still free on the last kept line after its kept characters, rounded to the
        // nearest pixel.
        leftWidth -= (int) (textPaint.measureText(subString) + 0.5);

        float hintWidth;
        hintWidth = textPaint.measureText(nonNullString(ellipsisHint) + nonNullString(expandHint));
        //判定提示够不够
        if (leftWidth > hintWidth) {
            //自己多几个文字到结尾
            int addCount = 0;
            int leftWidthNew = 0;
            // Adds characters one at a time while they and the hints still fit. Example: leftWidth
            // 100, hintWidth 60, 15 px per character. Two characters measure 30 and 90 fits; three
            // measure 45 and 105 does not, so the loop exits at 3.
            while (leftWidth > leftWidthNew + hintWidth) {
                addCount++;
                if (end + addCount > text.length()) {
                    break;
                }
                // Stops at a newline so no characters from the next line are added.
                if (TextUtils.indexOf(text, '\n', start, end + addCount) >= 0) {
                    break;
                }
                leftWidthNew = (int) (textPaint.measureText(text.subSequence(end, end + addCount).toString()) + 0.5);
            }
            // The last step either overflowed or reached the end of the text or a newline, so it
            // is taken back. In the example above, addCount goes from 3 to 2.
            addCount--;
            end += addCount;
        } else {
            //隐藏在自己后面
            int cutCount = 0;
            int leftWidthNew = 0;
            // Removes characters from the end until the freed width plus leftWidth covers the
            // hints, stopping if it reaches start. Example: leftWidth 20, hintWidth 60, 15 px per
            // character. Three characters free 45, and 65 is enough, so end moves back by 3.
            while (leftWidthNew + leftWidth < hintWidth) {
                cutCount--;
                if (end + cutCount <= start) {
                    break;
                }
                leftWidthNew = (int) (textPaint.measureText(text.subSequence(end + cutCount, end).toString()) + 0.5);

            }
            end += cutCount;
        }

        String ellipsisText;
        CharSequence appendText;
        // Trailing newlines are dropped so the ellipsis sits on the cut line instead of starting a
        // new one.
        ellipsisText = trimTrailingNewlines(text.subSequence(0, end));
        SpannableStringBuilder ellipsis = new SpannableStringBuilder(ellipsisText);
        ellipsis.append(ellipsisHint);
        // appendText refers to the same builder, so the append and the span below also appear in
        // the returned value.
        appendText = ellipsis;
        ellipsis.append(nonNullString(expandHint));
        // We assume "view more" starts at end of text
        ellipsis.setSpan(hintSpan,
                appendText.length() - safeLength(expandHint),
                appendText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return appendText;

    }

    private String trimTrailingNewlines(CharSequence sequence) {
        String s = sequence.toString();
        while (s.endsWith("\n")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Once getNewTextByConfig has assigned its DynamicLayout, this returns that layout; the
     * TextView's own layout is used only while the field is null.
     */
    private Layout getValidLayout() {
        return layout != null ? layout : getLayout();
    }

    /**
     * Sets the text to be displayed and the {@link TextView.BufferType}.
     * The text is pre-checked by {@link #getNewTextByConfig()} which cuts it
     * to the maximum line count and appends a coloured expand hint
     * such as "See more".
     *
     * @see TextView#setText(CharSequence, BufferType)
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the raw text and buffer type so the layout listener can redo the cut later with
        // the same type.
        this.text = text;
        this.bufferType = type;

        final CharSequence newText = getNewTextByConfig();
        setTextInternal(newText, type);

        // Runs once after the next layout pass, when the width is known. It removes itself first
        // so later layouts do not cut again; each setText call adds its own listener.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        final CharSequence newText = getNewTextByConfig();
                        setTextInternal(newText, bufferType);
                    }
                });
    }

    /**
     * Calls the superclass directly so the shortened text does not re-enter the override, which
     * would overwrite the raw text and add another listener.
     */
    private void setTextInternal(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    private int safeLength(final String s) {
        return s == null ? 0 : s.length();
    }

    /**
     * Returns {@code ""} if null passed, otherwise returns the given string.
     */
    private String nonNullString(final String s) {
        return s == null ? "" : s;
    }

}
