package app.text;

/**
 * 记录触摸是否命中 span 的 callback
 */

public interface SpanTouchListener {
    void setTouchSpanHit(boolean touchSpanHit);
}
