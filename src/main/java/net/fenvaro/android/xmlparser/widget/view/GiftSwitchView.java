/*
 * Image view that cycles through its own copy of a gift list, loading each icon and posting the
 * next switch SWITCH_MS later. setGift comes before start(), which cancels any pending switch and
 * shows the next gift. release() sets a flag and cancels the pending switch, and a lifecycle
 * ON_DESTROY event calls it.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import clean.phonecleaner.R;
import app.clean.ui.MultiCallbackListener;
import promotion.PromotionHelper;
import promotion.GiftIconLoader;
import promotion.GiftItem;

/**
 * Toolbar gift icon: shows the gifts' icons in turn, switching every few seconds, until it is
 * released (at the latest when its lifecycle owner is destroyed).
 */
public class GiftSwitchView extends AppCompatImageView implements LifecycleEventObserver {
    private static final long SWITCH_MS = 3000;

    private final List<GiftItem> gifts = new ArrayList<>();
    private int index;
    private boolean released;
    private final Runnable switcher = this::showNext;

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_gift);
    }

    public void setGift(List<GiftItem> gifts) {
        this.gifts.clear();
        this.gifts.addAll(gifts);
        // -1 means nothing is shown yet, so the first showNext moves to index 0 and getGift
        // returns null until then.
        index = -1;
    }

    /** The gift shown now, or null. */
    public GiftItem getGift() {
        return index >= 0 && index < gifts.size() ? gifts.get(index) : null;
    }

    public boolean isReleased() {
        return released;
    }

    public void start() {
        // Cancels any pending switch first, so repeated start() calls don't run two timers.
        removeCallbacks(switcher);
        if (!released && !gifts.isEmpty()) {
            showNext();
        }
    }

    public void release() {
        released = true;
        removeCallbacks(switcher);
    }

    private void showNext() {
        // Wraps around: with three gifts the index goes 0, 1, 2, 0; the list must not be empty
        // here or the modulo divides by zero.
        index = (index + 1) % gifts.size();
        MultiCallbackListener callback = new MultiCallbackListener(this);
        callback.onBitmapLoaded(new GiftIconLoader().loadIcon(PromotionHelper.iconCacheDir, gifts.get(index), callback));
        // Re-arms the timer; the chain stops only when release() removes the pending callback.
        postDelayed(switcher, SWITCH_MS);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }
}
