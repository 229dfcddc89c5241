/*
 * Turns a fling into a swipe callback: onFling classifies the dominant velocity axis and its sign
 * into a direction code, estimates the gesture's duration, and calls swipeTarget.onSwipe with
 * swipeTracker's state only when that code matches the target's direction. Every other gesture
 * callback declines the event.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener implements GestureDetector.OnGestureListener {

  public final SwipeTarget swipeTarget;
  public final SwipeTracker swipeTracker;

  public SwipeGestureListener(SwipeTarget swipeTarget, SwipeTracker swipeTracker) {
    this.swipeTarget = swipeTarget;
    this.swipeTracker = swipeTracker;
  }

  @Override
  public boolean onDown(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent motionEvent) {
  }

  @Override
  public synchronized boolean onSingleTapUp(MotionEvent motionEvent) {
    return false;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override
  public void onLongPress(MotionEvent motionEvent) {
  }

  @Override
  public synchronized boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
    if (swipeTarget == null) {
      return false;
    }
    float xVelAbs = Math.abs(velocityX);
    float yVelAbs = Math.abs(velocityY);

    // Direction codes: 1 and 2 horizontal, 8 and 4 vertical
    int direction = -1;
    int duration = 0;

    // Equal horizontal and vertical speeds fall to the vertical branch; a zero speed on the chosen
    // axis leaves direction at -1 and duration at 0.
    if (xVelAbs > yVelAbs) {
      if (velocityX > 0) {
        direction = 1;
        // Displacement divided by velocity in pixels per second, times 1000, gives milliseconds:
        // 300 pixels at 1500 pixels per second is 200. When displacement and velocity share a sign
        // the result is positive.
        duration = (int) (1000.0f * ((motionEvent2.getX() - motionEvent1.getX()) / velocityX));
      } else if (velocityX < 0) {
        direction = 2;
        duration = (int) (1000.0f * ((motionEvent2.getX() - motionEvent1.getX()) / velocityX));
      }
    } else {
      if (velocityY > 0) {
        direction = 8;
        duration = (int) (1000.0f * ((motionEvent2.getY() - motionEvent1.getY()) / velocityY));
      } else if (velocityY < 0) {
        direction = 4;
        duration = (int) (1000.0f * ((motionEvent2.getY() - motionEvent1.getY()) / velocityY));
      }
    }

    // Only a fling whose direction equals swipeTarget.getSwipeDirection() is acted on.
    if (direction != swipeTarget.getSwipeDirection()) {
      return false;
    }

    swipeTarget.onSwipe(swipeTracker.getState(), duration);
    // Returns false even after handling the swipe, so the fling is never reported as consumed.
    return false;
  }
}
