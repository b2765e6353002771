// Stand-in for q.rorbin.badgeview.QBadgeView (the BadgeView library, not served here). Written
// from BaruActivity: new QBadgeView(context), bindTarget(view).setBadgeNumber(n)
// .setGravityOffset(x, y, isDp) and bindTarget(view).hide(animate). The badge is this view,
// added on top of the target (which must be a ViewGroup, e.g. a bottom navigation item view);
// it draws the number in a red circle at the target's top-right corner, moved in by the gravity
// offset. One QBadgeView sits on one target at a time: binding it again moves it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNumber;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView bindTarget(View target) {
        if (getParent() != target) {
            hide(false);
            ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    /** Offsets from the target's right and top edges, in dp when isDpValue, else in pixels. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    /** Takes the badge off its target. There is no animation, so animate is not used. */
    public void hide(boolean animate) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A negative number draws nothing in this stub, while the library's QBadgeView shows a
        // plain dot for it.
        if (badgeNumber <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 8 * density;
        float cx = getWidth() - offsetX - radius;
        float cy = offsetY + radius;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(badgeNumber), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
