// Stand-in for emojicon (io.github.rockerhieu.emojicon): a grid of emoji; a tap reports the emoji
// to the activity or parent fragment that listens.
package io.github.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    /** Smileys and people, U+1F600 to U+1F64F. */
    static final List<Emojicon> PEOPLE = new ArrayList<>();

    static {
        // Only these 80 code points fill one grid with no recents, whereas the library's people
        // set alone is far larger.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            PEOPLE.add(Emojicon.fromCodePoint(codePoint));
        }
    }

    public static EmojiconGridFragment newInstance() {
        return new EmojiconGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setAdapter(new ArrayAdapter<Emojicon>(getContext(), 0, PEOPLE) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(24);
                view.setText(getItem(position).getEmoji());
                return view;
            }
        });
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OnEmojiconClickedListener listener = EmojiconsFragment.findListener(this, OnEmojiconClickedListener.class);
        if (listener != null) {
            listener.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
        }
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
