package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the fancybuttons library, which no registry here serves: a text view styled as a
 * button by its layout.
 */
public class FancyButton extends TextView {
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
