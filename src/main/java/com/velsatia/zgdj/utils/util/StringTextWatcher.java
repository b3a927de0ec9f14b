package com.velsatia.zgdj.utils.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText to at most maxLength characters, cutting what is typed beyond and showing the
 * hint as a toast.
 */
public class StringTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;
    private String hint;

    public StringTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
            ToastUtil.showToast(editText.getContext(), hint);
        }
    }
}
