package com.welbelix.tattoomyphoto.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

/** Moves its view with one finger; scales and turns it with two. */
public class MultiTouchListener implements View.OnTouchListener {
    private boolean dragging;
    private float lastRawX, lastRawY;
    private float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    dragging = false;
                    startSpan = span(view, event);
                    startAngle = angle(view, event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float scale = startScale * span(view, event) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(view, event) - startAngle);
                } else if (dragging) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                } else {
                    // A finger is left after a two-finger gesture: it drags from here on.
                    dragging = true;
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                break;
        }
        return true;
    }

    // The event's coordinates are the view's own, which its scale shrinks and its rotation turns:
    // these give the distance and angle between the two fingers on the screen.
    private static float span(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)) * view.getScaleX();
    }

    private static float angle(View view, MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0))) + view.getRotation();
    }
}
