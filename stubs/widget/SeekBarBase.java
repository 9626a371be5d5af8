/* Stand-in for AndroidX AppCompatSeekBar under the renamed name the app extends (the code calls the AAR under renamed members); it hands on to the platform's SeekBar. */
package widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeekBarBase extends android.widget.SeekBar {
    public SeekBarBase(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
