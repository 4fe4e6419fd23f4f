/*
 * Reads the start screen's five text fields when the create button is pressed and stores them in
 * the shared static CardContent fields. It then opens the editor and finishes, so the back key
 * from the editor does not return here.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import unnamed.CardContent;

/**
 * The start screen: the card details, stored in CardContent for the editor.
 */
public class Ash_Marc_Details_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank fields stay null, so the editor shows its placeholders; the address is
                // never null.
                CardContent.boyName = typedText(R.id.etBoyName);
                CardContent.girlName = typedText(R.id.etGirlName);
                CardContent.date = typedText(R.id.etDate);
                CardContent.time = typedText(R.id.etTime);
                String address = typedText(R.id.etAddress);
                CardContent.address = address == null ? "" : address;
                // The intent carries no extras; everything the editor needs was written to
                // CardContent just above.
                startActivity(new Intent(Ash_Marc_Details_Activity.this, Ash_Marc_EditorActivityNew.class));
                finish();
            }
        });
    }

    /**
     * The trimmed text of that field, or null when it is blank.
     */
    public String typedText(int id) {
        // Assumes id names an EditText. For example, "  June 5 " gives "June 5", and a field of
        // only spaces gives null.
        String text = ((EditText) findViewById(id)).getText().toString().trim();
        return text.isEmpty() ? null : text;
    }
}
