// Stand-in for emojicon's auto-link (io.github.rockerhieu.emojicon.autolink): a tap on a found link.
package io.github.rockerhieu.emojicon.autolink;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
