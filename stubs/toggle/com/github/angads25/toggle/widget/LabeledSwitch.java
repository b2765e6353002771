// Stand-in for com.github.angads25.toggle.widget.LabeledSwitch (the toggle library, not served
// here). Used as a layout view by SettingActivity (ids switch_notif_*), which calls setOn,
// setEnabled and setOnToggledListener. Draws a rounded track, green with "ON" or grey with
// "OFF", and a white knob on the matching side; greyed out when disabled.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 64 x 32 dp unless the layout gives a size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setAlpha(255);
        // The colours and the ON/OFF labels are fixed here; the library takes them from layout
        // attributes such as colorOn and textOn, which this stub ignores.
        paint.setColor(isOn() ? Color.rgb(0x4C, 0xAF, 0x50) : Color.LTGRAY);
        if (!isEnabled()) {
            paint.setAlpha(100);
        }
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isOn() ? w - r : r, r, r * 0.8f, paint);
        paint.setTextSize(h * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(isOn() ? "ON" : "OFF", isOn() ? (w - h) / 2 : (w + h) / 2,
                r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
