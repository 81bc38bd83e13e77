// Stand-in for emojicon (io.github.rockerhieu.emojicon): the emoji panel (a grid and a backspace
// key), with the helpers that put an emoji into an edit field or take the last character out.
package io.github.rockerhieu.emojicon;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {
    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";
    private static int panelId = 0x7e0e0001;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        // The flag is stored but never read, so emoji look the same either way, unlike the
        // library, which passes it to its grids.
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridHolder = new FrameLayout(getContext());
        gridHolder.setId(panelId++);
        root.addView(gridHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button backspace = new Button(getContext());
        backspace.setText("⌫");
        // One tap deletes once, while the library's backspace key repeats as long as it is held.
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnEmojiconBackspaceClickedListener listener = findListener(EmojiconsFragment.this, OnEmojiconBackspaceClickedListener.class);
                if (listener != null) {
                    listener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.END;
        root.addView(backspace, params);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(gridHolder.getId(), EmojiconGridFragment.newInstance()).commit();
        }
        return root;
    }

    /** The nearest parent fragment, else the activity, that is a listener of the given type. */
    static <T> T findListener(Fragment fragment, Class<T> type) {
        // The listener is looked up at each tap and skipped when none is found, whereas the
        // library looks it up on attach and throws if neither host implements it.
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
        }
        Activity activity = fragment.getActivity();
        return type.isInstance(activity) ? type.cast(activity) : null;
    }

    /** Takes out the character before the cursor. */
    public static void backspace(EditText editText) {
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    /** Puts the emoji in place of the selection. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
