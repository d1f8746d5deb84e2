/*
 * Builds a plain LinearLayout with one TextView of id 7 and wraps it in a MyRvViewHolder. The test
 * shows the holder caches a view after the first lookup: once the child is removed from the
 * layout, getView(7) still returns it. It also shows setText and setViewVisibleGone chain and act
 * on that cached view.
 */
package com.fenvovio.yuanlian.adapters.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The item views a holder finds once and hands out again. */
@RunWith(RobolectricTestRunner.class)
public class MyRvViewHolderTest {

    @Test
    public void viewsAreFoundOnceAndSetThroughTheHolder() {
        LinearLayout item = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView name = new TextView(item.getContext());
        name.setId(7);
        item.addView(name);
        MyRvViewHolder holder = new MyRvViewHolder(item);
        TextView found = holder.getView(7);
        assertSame(name, found);
        item.removeView(name);
        // The view is no longer in the layout, so only the holder's cache can still return it.
        assertSame(name, holder.getView(7));
        holder.setText(7, "小明").setViewVisibleGone(7, false);
        assertEquals("小明", name.getText().toString());
        assertEquals(View.GONE, name.getVisibility());
    }
}
