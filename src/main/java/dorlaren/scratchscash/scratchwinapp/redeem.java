/*
 * Activity that only shows the user_interface layout, with no behavior beyond the standard
 * AppCompatActivity lifecycle.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.os.Bundle;

import com.digitalearner.scratchandearn.R;

public class redeem extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_interface);

    }
}
