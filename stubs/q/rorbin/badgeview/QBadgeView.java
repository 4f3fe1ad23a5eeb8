// Stand-in for QBadgeView of the BadgeView library (q.rorbin:badgeview), which Maven Central
// does not serve. Only the members the app calls: a count badge drawn over the bound target
// view (through the target's overlay). A number below 0 shows a dot, 0 hides the badge, and
// above 99 shows "99+" unless exact mode is on. No dragging.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View {
    private View target;
    private int number;
    private boolean exact;
    private boolean hidden;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY, padding;
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ColorDrawable badge = new ColorDrawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        bg.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(dp(11));
        padding = dp(5);
        offsetX = offsetY = dp(1);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    public QBadgeView bindTarget(View target) {
        if (this.target != null) this.target.getOverlay().remove(badge);
        this.target = target;
        if (target != null) target.getOverlay().add(badge);
        return refresh();
    }

    public View getTargetView() {
        return target;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        hidden = false;
        return refresh();
    }

    public int getBadgeNumber() {
        return number;
    }

    /** The text the badge shows: "" for a dot, null when no badge shows. */
    public String getBadgeText() {
        if (hidden || number == 0) return null;
        if (number < 0) return "";
        return !exact && number > 99 ? "99+" : String.valueOf(number);
    }

    public QBadgeView setExactMode(boolean exact) {
        this.exact = exact;
        return refresh();
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return refresh();
    }

    public QBadgeView setGravityOffset(float x, float y, boolean isDp) {
        offsetX = isDp ? dp(x) : x;
        offsetY = isDp ? dp(y) : y;
        return refresh();
    }

    public QBadgeView setBadgePadding(float p, boolean isDp) {
        padding = isDp ? dp(p) : p;
        return refresh();
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSp) {
        text.setTextSize(isSp ? size * getResources().getDisplayMetrics().scaledDensity : size);
        return refresh();
    }

    public QBadgeView setBadgeTextColor(int color) {
        text.setColor(color);
        return refresh();
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        bg.setColor(color);
        return refresh();
    }

    public QBadgeView setShowShadow(boolean show) {
        // The flag is ignored in this stub; the library's QBadgeView draws a shadow under the
        // badge when it is on.
        return this;
    }

    public void hide(boolean animate) {
        // The animate flag is ignored here and the badge vanishes at once; the library plays an
        // animation when it is true.
        hidden = true;
        refresh();
    }

    private QBadgeView refresh() {
        if (target != null) {
            badge.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.invalidate();
        }
        return this;
    }

    private void drawBadge(Canvas canvas) {
        String s = getBadgeText();
        if (s == null || target == null) return;
        Rect area = new Rect(0, 0, target.getWidth(), target.getHeight());
        float h = s.isEmpty() ? padding * 2 : text.getTextSize() + padding;
        float w = Math.max(h, text.measureText(s) + padding * 2);
        float cx, cy;
        int hg = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        cx = hg == Gravity.LEFT ? area.left + offsetX + w / 2 : hg == Gravity.RIGHT ? area.right - offsetX - w / 2 : area.centerX();
        cy = vg == Gravity.TOP ? area.top + offsetY + h / 2 : vg == Gravity.BOTTOM ? area.bottom - offsetY - h / 2 : area.centerY();
        canvas.drawRoundRect(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2, h / 2, h / 2, bg);
        if (!s.isEmpty()) canvas.drawText(s, cx, cy - (text.ascent() + text.descent()) / 2, text);
    }
}
