package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

/**
 * The round action button over the list. Attached to a list, scrolling shows or hides it together
 * with whatever the controller shows or hides.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the button's space in the layout, so hiding it does not shift the views
        // around it.
        setVisibility(INVISIBLE);
    }

    public void attachToListView(AbsListView listView, final FabVisibilityController controller) {
        // Each show or hide from scrolling goes to this button first, then to the controller.
        FabScrollListener scrollListener = new FabScrollListener() {
            @Override
            void show() {
                FloatingActionButton.this.show();
                controller.show();
            }

            @Override
            void hide() {
                FloatingActionButton.this.hide();
                controller.hide();
            }
        };
        scrollListener.setListView(listView);
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * Adds the given pixels to the bottom margin, so the button stands above what is below it.
     */
    public void setMarginExtra(int extra) {
        // The layout params must be MarginLayoutParams or the cast throws. Each call adds to the
        // current margin, so calling it twice adds the extra twice.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.bottomMargin += extra;
        setLayoutParams(params);
    }
}
