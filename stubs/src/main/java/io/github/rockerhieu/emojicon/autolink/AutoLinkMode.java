// Stand-in for emojicon's auto-link (io.github.rockerhieu.emojicon.autolink): the kinds of link found in text.
package io.github.rockerhieu.emojicon.autolink;

public enum AutoLinkMode {
    MODE_HASHTAG,
    MODE_MENTION,
    MODE_URL,
    MODE_PHONE,
    MODE_EMAIL,
    MODE_CUSTOM
}
