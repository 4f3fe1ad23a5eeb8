package com.ksyun.media.shortvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Text stickers with the same touch scheme as KSYStickerView, plus a tap callback. An optional
 * EditText is cleared when a sticker is deleted.
 */
public class KSYTextView extends View {
    /**
     * Numbered differently from KSYStickerView's modes.
     */
    private static final int MODE_IDLE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ROTATE = 2;
    private static final int MODE_DELETE = 3;
    private static final int MODE_SCALE = 4;

    private OnTextRectSelected textRectListener;
    private EditText editText;
    /**
     * Insertion order sets draw order and hit-test order, so the newest sticker is drawn on top
     * and wins a touch.
     */
    private LinkedHashMap<Integer, TextItem> stickers;
    private TextItem currentSticker;

    private int touchMode = 0;
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private boolean isTap = true;
    private float lastPinchSpacing = 0;
    private int pointerCount = 0;
    private int stickerIdCounter = 0;

    /**
     * Kept even when no sticker is selected, so getCurrentTextColor returns the last value set.
     */
    private int textColor = Color.WHITE;

    public KSYTextView(Context context) {
        super(context);
        stickers = new LinkedHashMap<>();
    }

    public KSYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickers = new LinkedHashMap<>();
    }

    public KSYTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stickers = new LinkedHashMap<>();
    }

    /**
     * Unlike KSYStickerView.addSticker, this makes the new sticker current with its help box
     * shown.
     */
    public void addTextSticker(DrawTextParams params,
                               StickerHelpBoxInfo info) {

        TextItem item = new TextItem(params,info);
        item.init(this);

        // Ids start at 1, which the id > 0 delete check in ACTION_DOWN relies on.
        stickers.put(++stickerIdCounter, item);

        if (currentSticker != null) {
            currentSticker.setHelpBoxVisible(false);
        }
        currentSticker = item;
        currentSticker.setHelpBoxVisible(true);
        invalidate();
    }

    public void setTextRectSelected(OnTextRectSelected selector) {
        this.textRectListener = selector;
    }

    public void setEditText(EditText text) {
        this.editText = text;
    }

    public void clearTextContent() {
        if (this.editText != null) {
            this.editText.setText(null);
        }
    }

    /**
     * Returns false when nothing is selected. The view is redrawn either way.
     */
    public boolean setCurrentText(String text) {
        boolean result = false;
        if(currentSticker != null) {
            currentSticker.setText(text);
            result = true;
        }

        invalidate();
        return result;
    }

    public void setCurrentTextColor(int color) {
        textColor = color;
        if(currentSticker != null) {
            currentSticker.setTextColor(color);
        }
        invalidate();
    }

    public int getCurrentTextColor() {
        return textColor;
    }

    /**
     * Returns 0 when no sticker is selected.
     */
    public float getCurrentTextSize() {
        if(currentSticker != null) {
            return currentSticker.getTextSize();
        }

        return 0;
    }

    /**
     * Does not redraw; the change shows on the next invalidate.
     */
    public void setCurrentAutoNewLine(boolean bNewLine) {
        if(currentSticker != null) {
            currentSticker.setAutoNewLine(bNewLine);
        }
    }

    /**
     * 修改文字模板参数
     * @param params 修改后的参数
     */
    public void updateTextParams(DrawTextParams params) {
        if (currentSticker != null) {
            currentSticker.updateTextParams(params, this);
            invalidate();
        }
    }

    public void removeStickers() {
        clearStickers();
    }

    private void clearStickers() {
        stickers.clear();
        invalidate();
        stickerIdCounter = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int id : stickers.keySet()) {
            TextItem item = stickers.get(id);
            item.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A DOWN that no sticker claims returns only what View.onTouchEvent returns. Unless that
        // consumes it, later events are not delivered here.
        boolean bHandled = super.onTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                int id = -1;
                for (int posId : stickers.keySet()) {
                    TextItem tmpItem = stickers.get(posId);
                    if (tmpItem.getDeleteRect().contains(x, y)) {//删除item点击
                        id = posId;
                        touchMode = MODE_DELETE;

                        // The bound EditText is cleared as soon as a delete handle is hit, even if
                        // a later sticker's hit then cancels the delete.
                        clearTextContent();
                    } else if (tmpItem.getRotateRect().contains(x, y)) { //旋转item点击
                        if (currentSticker != null) {
                            currentSticker.setHelpBoxVisible(false);
                        }
                        currentSticker = tmpItem;
                        currentSticker.setHelpBoxVisible(true);
                        touchMode = MODE_ROTATE;
                        // The rotate anchor is the handle's center rather than the touch point, so
                        // the first MOVE is measured from the handle.
                        lastTouchX = currentSticker.getRotateRect().centerX();
                        lastTouchY = currentSticker.getRotateRect().centerY();
                        bHandled = true;
                    } else if (tmpItem.getHelpBoxRect().contains(x, y)) { //文字选择
                        if (currentSticker != null) {
                            currentSticker.setHelpBoxVisible(false);
                        }
                        currentSticker = tmpItem;
                        currentSticker.setHelpBoxVisible(true);
                        touchMode = MODE_DRAG;
                        lastTouchX = x;
                        lastTouchY = y;
                        bHandled = true;
                    }
                }

                // Deselects only when nothing was hit, including a delete handle.
                if (!bHandled) {
                    if (currentSticker != null && touchMode == MODE_IDLE) {
                        currentSticker.setHelpBoxVisible(false);
                        currentSticker = null;
                        invalidate();
                    }
                }

                // Removal waits until after the loop, because removing while iterating the key set
                // would throw ConcurrentModificationException.
                if (id > 0 && touchMode == MODE_DELETE) {
                    TextItem removedItem = stickers.remove(id);
                    if (removedItem == currentSticker) {
                        currentSticker = null;
                    }
                    touchMode = MODE_IDLE;
                    invalidate();
                }

                // Counting starts at 1 only when a drag begins, so scaling is reachable only from
                // a drag.
                if(currentSticker != null && touchMode == MODE_DRAG) {
                    pointerCount = 1;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                if (pointerCount >= 2 && touchMode == MODE_DRAG) {
                    touchMode = MODE_SCALE;
                    lastPinchSpacing = calculatePinchSpacing(event);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap is a DOWN inside a help box followed by UP with no drag movement. The
                // listener then gets the current text, or "" when none is selected.
                if (isTap) {
                    if (touchMode == MODE_DRAG) {
                        if (textRectListener != null) {
                            if (currentSticker != null) {
                                textRectListener.textRectSelected(currentSticker.getText());
                            } else {
                                textRectListener.textRectSelected("");
                            }
                        }
                    }
                }

                pointerCount = 0;
                isTap = true;
                touchMode = MODE_IDLE;
                bHandled = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                if (pointerCount < 2 && touchMode == MODE_SCALE) {
                    touchMode = MODE_DRAG;
                    // getX() gives the first pointer's position. Resetting the anchor keeps the
                    // drag from jumping after the pinch.
                    lastTouchX = x;
                    lastTouchY = y;
                    lastPinchSpacing = 0;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    // Any drag movement, even a fraction of a pixel, turns the gesture from a tap
                    // into a move.
                    isTap = false;
                    float moveX = x - lastTouchX;
                    float moveY = y - lastTouchY;
                    if (currentSticker != null) {
                        currentSticker.translate(moveX, moveY);
                        invalidate();
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (touchMode == MODE_ROTATE) {
                    float moveX = x - lastTouchX;
                    float moveY = y - lastTouchY;

                    if (currentSticker != null) {
                        currentSticker.rotate(moveX,moveY);
                        invalidate();
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (pointerCount >= 2 && touchMode == MODE_SCALE) {
                    float spacing = calculatePinchSpacing(event);
                    // Changes of 1 pixel or less are ignored. The factor is relative to the last
                    // applied spacing, so 200 to 220 gives 1.1.
                    if (spacing < lastPinchSpacing - 1 || spacing > lastPinchSpacing + 1) {
                        if (currentSticker != null) {
                            float scaleFactor = spacing / lastPinchSpacing;
                            currentSticker.scale(scaleFactor);
                            lastPinchSpacing = spacing;
                            invalidate();
                        }
                    }
                }
                return true;
        }

        return bHandled;
    }

    private float calculatePinchSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns null when there are no stickers. Otherwise it returns an ARGB_8888 bitmap of the
     * view's size, with each sticker's content drawn in insertion order.
     */
    public StickerInfo saveTextSticker() {
        StickerInfo info = null;
        Bitmap bit = null;
        Canvas canvas = null;
        int count = stickers.size();

        if(count > 0) {
            bit = Bitmap.createBitmap(getWidth(),
                    getHeight(),
                    Bitmap.Config.ARGB_8888);

            canvas = new Canvas(bit);
            canvas.drawColor(Color.TRANSPARENT);
        }

        if(bit != null && canvas != null) {
            for (int id : stickers.keySet()) {
                TextItem item = stickers.get(id);
                item.drawContent(canvas);
            }

            info = new StickerInfo();
            info.bitmap = bit;
            info.left = getLeft();
            info.top = getTop();
            info.width = bit.getWidth();
            info.height = bit.getHeight();
        }

        return info;
    }


    private boolean saveBitmapToFile(Bitmap bit, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so quality 90 is ignored. Any existing file at path is deleted
            // first.
            bit.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return true;
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Called when a text sticker is tapped and released, with its text.
     */
    public interface OnTextRectSelected {
        void textRectSelected(String text);
    }
}
