// Stand-in for the VerificationCodeView of the com.tuo.customview library (a verification-code entry
// view), which no registry here serves: the digits are typed into one text field.
package com.tuo.customview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class VerificationCodeView extends AppCompatEditText {
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** The code typed so far. */
    public String getInputContent() {
        return getText() == null ? "" : getText().toString();
    }
}
