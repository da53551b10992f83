/*
 * Attached through bind(), the watcher rewrites the field's whole text into groups of four after
 * each edit and then puts the caret back behind the same number of digits.
 */
package com.torlavex.rxh2_pro.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入银行卡号时每 4 位加一个空格, 光标留在原来的数字之后; 取值时需去掉空格
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * Set while the watcher replaces the text, because that replace calls afterTextChanged again.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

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
        String text = s.toString();
        // Only spaces are removed; any other character is kept and grouped like a digit.
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        // Already-formatted text returns here, which ends the re-entry cycle.
        if (formatted.equals(text)) {
            return;
        }
        // 光标前的数字个数, 格式化后光标仍放在这些数字之后
        int cursor = Math.max(editText.getSelectionEnd(), 0);
        int digitsBefore = text.substring(0, Math.min(cursor, text.length())).replace(" ", "").length();
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // A space precedes each group after the first. E.g. "62220" with the caret at the end
        // becomes "6222 0"; five digits give 5 + 1 = 6, right after the "0".
        int position = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
        editText.setSelection(Math.min(position, s.length()));
    }
}
