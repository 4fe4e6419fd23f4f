/*
 * Lists the strings of the quotes array resource, one per row. On a tap it returns the chosen
 * string as a RESULT_OK result and closes.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list of quotes; a tap returns that quote as "Text".
 */
public class Ash_Marc_Quotes extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.quotes)));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The adapter's items are the array's strings, so the item at position is the quote
        // itself.
        setResult(RESULT_OK, new Intent().putExtra("Text", (String) listView.getItemAtPosition(position)));
        finish();
    }
}
