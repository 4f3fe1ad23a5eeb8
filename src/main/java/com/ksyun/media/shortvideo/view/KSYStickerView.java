package com.ksyun.media.shortvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * Draws bitmap stickers and lets the user select, drag, rotate, pinch-scale or delete one by
 * touch.
 */
public class KSYStickerView extends View {

    /**
     * These are instance fields, numbered differently from KSYTextView's modes; compare them only
     * within this class.
     */
    private int MODE_IDLE = 0;
    private int MODE_DRAG = 1;
    private int MODE_DELETE = 2;
    private int MODE_ROTATE = 3;
    private int MODE_SCALE = 4;

    private int pointerCount = 0;

    private int touchMode;
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private float lastPinchSpacing = 0;

    private int stickerIdCounter;
    /**
     * Insertion order sets both draw order and hit-test order. Newer stickers draw on top, and in
     * ACTION_DOWN the last match wins, so the topmost sticker takes the touch.
     */
    private LinkedHashMap<Integer, StickerItem> stickers = new LinkedHashMap<>();
    private StickerItem selectedSticker;

    public KSYStickerView(Context context) {
        super(context);
        resetTouchMode();
    }

    public KSYStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetTouchMode();
    }

    public KSYStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetTouchMode();
    }


    /**
     * 重置当前touch事件状态
     */
    private void resetTouchMode() {
        this.touchMode = MODE_IDLE;
    }

    /**
     * Hides the previous help box but does not select the new sticker.
     */
    public void addSticker(Bitmap bitmap, StickerHelpBoxInfo info) {
        StickerItem item = new StickerItem(info);
        item.init(bitmap,this);

        if (selectedSticker != null) {
            selectedSticker.setHelpBoxVisible(false);
        }

        // Ids start at 1, which the id > 0 delete check in ACTION_DOWN relies on.
        stickers.put(++stickerIdCounter, item);
        invalidate();
    }

    public void hideHelpTool() {
        if(selectedSticker != null)
            selectedSticker.setHelpBoxVisible(false);
        invalidate();
    }

    public void removeStickers() {
        clearStickers();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int id : stickers.keySet()) {
            StickerItem item = stickers.get(id);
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
        // consumes it, for example when the view is clickable, later MOVE and UP events are not
        // delivered here.
        boolean bHandled = super.onTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                int id = -1;
                // The whole map is scanned with no break, so a later sticker's hit overrides the
                // touchMode an earlier one set.
                for (int posId : stickers.keySet()) {
                    StickerItem tmpItem = stickers.get(posId);
                    if (tmpItem.getDeleteRect().contains(x, y)) {
                        id = posId;
                        touchMode = MODE_DELETE;
                    } else if (tmpItem.getRotateRect().contains(x, y)) {
                        if (selectedSticker != null) {
                            selectedSticker.setHelpBoxVisible(false);
                        }
                        selectedSticker = tmpItem;
                        selectedSticker.setHelpBoxVisible(true);
                        touchMode = MODE_ROTATE;
                        lastTouchX = x;
                        lastTouchY = y;
                        bHandled = true;
                    } else if (tmpItem.getHelpBoxRect().contains(x, y)) {
                        if (selectedSticker != null) {
                            selectedSticker.setHelpBoxVisible(false);
                        }
                        selectedSticker = tmpItem;
                        selectedSticker.setHelpBoxVisible(true);
                        touchMode = MODE_DRAG;
                        lastTouchX = x;
                        lastTouchY = y;
                        bHandled = true;
                    }
                }

                // Deselects only when nothing was hit. touchMode is still MODE_IDLE here only if
                // no delete handle was hit either.
                if (!bHandled) {
                    if (selectedSticker != null && touchMode == MODE_IDLE) {
                        selectedSticker.setHelpBoxVisible(false);
                        selectedSticker = null;
                        invalidate();
                    }
                }

                // Removal waits until after the loop, because removing from the map while
                // iterating its key set would throw ConcurrentModificationException.
                if (id > 0 && touchMode == MODE_DELETE) {
                    stickers.remove(id);
                    touchMode = MODE_IDLE;
                    invalidate();
                }

                // Counting starts at 1 only when a drag begins, so a second finger can reach
                // MODE_SCALE only from a drag.
                if(selectedSticker != null && touchMode == MODE_DRAG) {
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
                touchMode = MODE_IDLE;
                pointerCount = 0;
                bHandled = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                if (pointerCount < 2 && touchMode == MODE_SCALE) {
                    touchMode = MODE_DRAG;
                    // getX() gives the first pointer's position. Resetting the anchor keeps the
                    // drag from jumping when the pinch ends.
                    lastTouchX = x;
                    lastTouchY = y;
                    lastPinchSpacing = 0;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    float moveX = x - lastTouchX;
                    float moveY = y - lastTouchY;
                    if (selectedSticker != null) {
                        selectedSticker.translate(moveX, moveY);
                        invalidate();
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (touchMode == MODE_ROTATE) {
                    float moveX = x - lastTouchX;
                    float moveY = y - lastTouchY;

                    if (selectedSticker != null) {
                        selectedSticker.rotate(lastTouchX, lastTouchY, moveX, moveY);
                        invalidate();
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                } else if (pointerCount >= 2 && touchMode == MODE_SCALE) {
                    float spacing = calculatePinchSpacing(event);
                    // Pinch changes of 1 pixel or less are ignored. The factor is relative to the
                    // last applied spacing, so 200 to 220 scales by 1.1.
                    if (spacing < lastPinchSpacing - 1 || spacing > lastPinchSpacing + 1) {
                        if (selectedSticker != null) {
                            float scaleFactor = spacing / lastPinchSpacing;
                            selectedSticker.scale(scaleFactor);
                            lastPinchSpacing = spacing;
                            invalidate();
                        }
                    }
                }
                // MOVE is always reported as consumed.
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
     * Returns null when there are no stickers. The bitmap takes the view's size and the first
     * sticker's bitmap config, and each sticker is drawn with its own matrix.
     */
    public StickerInfo saveStickers() {
        StickerInfo info = null;
        Bitmap bit = null;
        Canvas canvas = null;
        for (int id : stickers.keySet()) {
            StickerItem item = stickers.get(id);
            if (bit == null) {
                bit = Bitmap.createBitmap(getWidth(),
                        getHeight(),
                        item.getBitmap().getConfig());

                canvas = new Canvas(bit);
                canvas.drawColor(Color.TRANSPARENT);
            }

            canvas.drawBitmap(item.getBitmap(),item.getMatrix(),null);
        }

        if(bit != null) {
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
            // PNG is lossless, so the quality value 90 has no effect. Any existing file at path is
            // deleted first.
            bit.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void clearStickers() {
        stickers.clear();
        invalidate();
        // Ids restart at 1 after clearing.
        stickerIdCounter = 0;
    }
}
