/*
 * Shows every image in the Magazine asset folder as a three-column grid of thumbnails and hands
 * the tapped cell's index back to the activity that started it. onCreate lists the folder once
 * into magazineNames. The adapter reads that array both for its count and for the file to decode
 * in each cell, so a cell's position and the array index are the same number.
 */
package com.calsaro.engagementinvitationmaker.cardmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The templates: the Magazine backgrounds in the order the editor indexes them. A tap returns the
 * cell's position as "position".
 */
public class Ash_Marc_CardGridActivity extends Activity {
    /**
     * Starts empty, so the adapter reports zero cells if listing the folder fails. The order of
     * the listing fixes each template's position.
     */
    public String[] magazineNames = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            magazineNames = getAssets().list("Magazine");
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = new GridView(this);
        // Three columns across; each cell's height is set per cell in getView.
        grid.setNumColumns(3);
        grid.setAdapter(new MagazineAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // RESULT_OK with the int extra, then finish, so the caller's activity result
                // receives the index.
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            }
        });
        setContentView(grid);
    }

    public class MagazineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return magazineNames.length;
        }

        @Override
        public Object getItem(int position) {
            return magazineNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the ImageView the grid passes back when it has one, so scrolling does not
            // create a view per cell.
            ImageView cell = convertView == null ? new ImageView(Ash_Marc_CardGridActivity.this) : (ImageView) convertView;
            // Height is half the grid's width while each column gets about a third of it: a
            // 1080-pixel-wide grid gives cells about 360 wide and 540 tall, and FIT_CENTER scales
            // the thumbnail into that box.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 2));
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.setPadding(4, 4, 4, 4);
            // try-with-resources closes the asset stream even when decoding throws.
            try (InputStream stream = getAssets().open("Magazine/" + magazineNames[position])) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side, a sixteenth of the pixels: a 720x1280
                // background becomes a 180x320 thumbnail. The file is opened and decoded again
                // each time a cell is bound.
                options.inSampleSize = 4;
                cell.setImageBitmap(BitmapFactory.decodeStream(stream, null, options));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return cell;
        }
    }
}
