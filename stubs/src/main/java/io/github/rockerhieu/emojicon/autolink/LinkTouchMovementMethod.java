// Stand-in for emojicon's auto-link (io.github.rockerhieu.emojicon.autolink): lets taps reach the
// link spans of a text view.
package io.github.rockerhieu.emojicon.autolink;

import android.text.method.LinkMovementMethod;

public class LinkTouchMovementMethod extends LinkMovementMethod {
}
