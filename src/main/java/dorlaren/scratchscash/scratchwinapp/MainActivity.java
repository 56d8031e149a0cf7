/*
 * First screen: tapping the button checks the name field. When the field holds more than
 * whitespace, it saves the trimmed name through ScratchDbHelper.addUser and opens UserInterface;
 * otherwise it only shows a toast and stays put.
 */
package dorlaren.scratchscash.scratchwinapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.digitalearner.scratchandearn.R;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    EditText nameField;
    Button goButton;
    ScratchDbHelper walletStore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        nameField=findViewById(R.id.editText1);
        goButton=findViewById(R.id.btnGo);

        walletStore=new ScratchDbHelper(this);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming before comparing to an empty string treats a name made only of spaces
                // as missing, and the same trimmed text is what gets stored.
                if(Objects.equals(nameField.getText().toString().trim(), ""))
                    Toast.makeText(MainActivity.this, "कृपया आपका नाम लिखे, और फिर आगे बढें.", Toast.LENGTH_LONG).show();
                else {
                    Toast.makeText(MainActivity.this, "धन्यवाद", Toast.LENGTH_LONG).show();
                    walletStore.addUser(nameField.getText().toString().trim());
                    startActivity(new Intent(MainActivity.this, UserInterface.class));
                }
            }
        });
    }

}
