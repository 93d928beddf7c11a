package devtools;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The developer options screen that staff accounts open from the profile settings (six taps on
 * the version). It holds no options of its own here.
 */
public class DeveloperOptions extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, DeveloperOptions.class);
    }
}
