/*
 * Adds nothing to ViewSizer; it only passes the view to super.
 */
package unnamed;

import android.view.View;

/**
 * The sizer of a custom view target; it sizes the view as any view target does.
 */
public class CustomViewSizer extends ViewSizer {

    public CustomViewSizer(View view) {
        super(view);
    }
}
