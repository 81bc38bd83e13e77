/*
 * Number-only text field that regroups its digits into blocks of four separated by spaces after
 * every edit, and returns the digits without spaces. The watcher rebuilds the whole text from its
 * digits, and a reentrancy flag stops the replacement it makes from being formatted a second time.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 银行卡号输入框：输入时每 4 位自动加一个空格，getCardNumber 取不带空格的卡号。
 */
public class CardNumberEditText extends AppCompatEditText {
    /**
     * True while afterTextChanged is rewriting the text; s.replace fires the watcher again, and
     * this flag makes that nested call return at once.
     */
    private boolean formatting;

    public CardNumberEditText(Context context) {
        this(context, null);
    }

    public CardNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CardNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                // Stripping every space first means an insert or delete anywhere regroups from the
                // start. Example: "1234 56789" becomes "1234 5678 9".
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // Replacing only when the grouping differs avoids an extra edit when the text is
                // already grouped.
                if (!sb.toString().equals(s.toString())) {
                    s.replace(0, s.length(), sb.toString());
                }
                formatting = false;
            }
        });
    }

    public String getCardNumber() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
