/*
 * Slides an activity's content view up by animating translationY, so that the input field tied to
 * the focused view stays above the soft keyboard. The constructor registers global layout and
 * focus listeners on the root view. onGlobalLayout infers whether the keyboard is visible from the
 * visible display frame, then either recomputes the offset or resets it to zero. A focus change
 * schedules a recomputation 100 ms later. bindFocusViews maps focusable views to the EditText that
 * must stay visible; the caller must assign contentView, because every adjustment is skipped while
 * it is null.
 */
package app.date;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class SoftKeyboardAdjuster implements
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnGlobalFocusChangeListener {
  public final Window window;
  public final View decorView;
  public View contentView = null;
  /**
   * Maps each bound focusable view to the EditText whose bottom edge must stay visible while that
   * view holds focus.
   */
  public final HashMap editTextByView = new HashMap<>(1);
  public boolean keyboardVisible = false;
  /**
   * Pixels the content is currently shifted up; animateContent applies this as a negative
   * translationY.
   */
  public int keyboardOffset = 0;
  /**
   * True while a delayed scrollRunnable is posted, so that a layout pass can cancel it and
   * recompute at once.
   */
  public boolean scrollPending = false;
  public final Runnable scrollRunnable = new Runnable() {
    @Override public final void run() {
      updateOffset();
    }
  };

  // 根据当前焦点对应输入框的位置，计算内容需要上移的距离
  public final void updateOffset() {
    View view = null;
    View focused = this.window.getCurrentFocus();

    Set keys = this.editTextByView.keySet();
    Iterator iterator = keys.iterator();

    while (iterator.hasNext()) {
      View content = (View) iterator.next();
      if (focused == content) {
        view = content;
        break;
      }
    }

    // When the focused view is not bound, offset stays 0 and the content slides back down.
    int offset = 0;
    if (null != view) {
      View editText = (View) this.editTextByView.get(view);
      if (null == editText) {
        return;
      }

      Rect contentViewVisibleRect = new Rect();
      this.decorView.getWindowVisibleDisplayFrame(contentViewVisibleRect);
      int[] textLocation = new int[2];
      editText.getLocationOnScreen(textLocation);
      int textPos = textLocation[1];
      int textBottom = textPos + editText.getHeight();
      int contentVisibleRectBottom = contentViewVisibleRect.bottom;
      // Example: text bottom 1500, visible bottom 1200 and current offset 0 give an offset of 300.
      if (textBottom > contentVisibleRectBottom) {
        offset = this.keyboardOffset + (textBottom - contentVisibleRectBottom);
      } else if (textBottom < contentVisibleRectBottom) {
        // newOffset is the free room below the field. Example: text bottom 900, visible bottom
        // 1200 and current offset 400 give newOffset 300, so the offset drops to 100.
        int newOffset = -(textBottom - contentVisibleRectBottom);
        if (this.keyboardOffset <= 0) {
          return;
        }

        // The offset never goes below zero; if there is more free room than the current shift, the
        // content returns to its resting place.
        if (this.keyboardOffset < newOffset) {
          offset = 0;
        } else {
          offset = this.keyboardOffset - newOffset;
        }
      } else {
        // Equal bottoms already fit, so nothing changes.
        return;
      }
    }

    this.keyboardOffset = offset;
    animateContent();
  }

  public final void animateContent() {
    int targetValue = -this.keyboardOffset;
    float currentValue = this.contentView.getTranslationY();
    // Skips the animation when the content already sits at the target, as happens on repeated
    // layout passes.
    if (currentValue != targetValue) {
      ObjectAnimator contentViewYAnim =
          ObjectAnimator.ofFloat(this.contentView, "translationY",
              currentValue, targetValue);
      DecelerateInterpolator decInterpolator =
          new DecelerateInterpolator();
      contentViewYAnim.setInterpolator(decInterpolator);
      contentViewYAnim.setDuration(300L);
      contentViewYAnim.start();
    }
  }

  // 可见区域比根视图高度少四分之一以上时，视为软键盘已弹出
  @Override public final void onGlobalLayout() {
    Rect windowVisibleDisplayFrame = new Rect();
    this.decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
    int visibleFrameHeight = windowVisibleDisplayFrame.bottom - windowVisibleDisplayFrame.top;
    int totalHeight = this.decorView.getHeight();
    // Example: decor height 2000 and a visible frame 1400 tall give 600, which exceeds 500, so the
    // keyboard counts as shown.
    boolean visible = (totalHeight - visibleFrameHeight) > (totalHeight / 4);
    if (visible) {
      if (!this.keyboardVisible) {
        this.keyboardVisible = true;
      }

      if (this.contentView != null) {
        if (this.scrollPending) {
          this.scrollPending = false;
          // A layout pass replaces the delayed recomputation, so the pending one is dropped before
          // computing now.
          this.decorView.removeCallbacks(this.scrollRunnable);
        }

        updateOffset();
      }
    } else {
      if (this.keyboardVisible) {
        this.keyboardVisible = false;
      }

      if (this.contentView != null) {
        // With the keyboard gone, any shift is dropped and the content animates back to zero.
        this.keyboardOffset = 0;
        animateContent();
      }
    }
  }

  public SoftKeyboardAdjuster(Activity activity) {
    this.window = activity.getWindow();
    this.decorView = this.window.getDecorView().getRootView();
    ViewTreeObserver viewTreeObserver = this.decorView.getViewTreeObserver();
    viewTreeObserver.addOnGlobalLayoutListener(this);
    viewTreeObserver.addOnGlobalFocusChangeListener(this);
    this.window.setSoftInputMode(16);
  }

  public final void bindFocusViews(EditText editText, View... focusableViews) {
    for (View view : focusableViews) {
      this.editTextByView.put(view, editText);
    }
  }

  @Override public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
    if (this.keyboardVisible && this.contentView != null) {
      this.scrollPending = true;
      // The recomputation runs 100 ms later on the decor view's thread unless a layout pass
      // cancels it first.
      this.decorView.postDelayed(this.scrollRunnable, 100L);
    }
  }
}
