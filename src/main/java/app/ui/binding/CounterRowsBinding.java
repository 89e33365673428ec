/*
 * Turns an inflated counter layout into one immutable holder of three LinearLayout rows and twelve
 * EmojiTextView values. bind walks a fixed chain of eighteen lookups against the given root and
 * records each ID before resolving it. The first null result skips the rest and reaches the throw.
 * Three tag containers are required by that chain but not stored, and the root is only cast, never
 * kept, so callers hold the children only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Instances come only from bind, so every field points at a view that was found; there is no
 * getter for the root.
 */
public final class CounterRowsBinding {
    /**
     * Looked up first; a layout without rowTop fails before the tags or values are searched.
     */
    @NonNull
    public final LinearLayout rowTop;

    /**
     * Checked after tag1 to tag3, so a missing tag is reported ahead of a missing middle row.
     */
    @NonNull
    public final LinearLayout rowMiddle;

    /**
     * Last row checked before the value texts begin.
     */
    @NonNull
    public final LinearLayout rowBottom;

    /**
     * valueText1 to valueText12 are filled from same-named IDs, with the one exception noted on
     * valueText5.
     */
    @NonNull
    public final EmojiTextView valueText1;

    @NonNull
    public final EmojiTextView valueText2;

    @NonNull
    public final EmojiTextView valueText3;

    @NonNull
    public final EmojiTextView valueText4;

    /**
     * Filled from the view with ID R.id.subtitleText; the layout must carry that ID, and no
     * valueText5 ID is looked up.
     */
    @NonNull
    public final EmojiTextView valueText5;

    @NonNull
    public final EmojiTextView valueText6;

    @NonNull
    public final EmojiTextView valueText7;

    @NonNull
    public final EmojiTextView valueText8;

    @NonNull
    public final EmojiTextView valueText9;

    @NonNull
    public final EmojiTextView valueText10;

    @NonNull
    public final EmojiTextView valueText11;

    @NonNull
    public final EmojiTextView valueText12;

    /**
     * Parameters follow the order bind passes them, rows first. The twelve value arguments share
     * one type, so swapping two would still compile and put views under the wrong fields.
     */
    private CounterRowsBinding(
            @NonNull LinearLayout rowTop,
            @NonNull LinearLayout rowMiddle,
            @NonNull LinearLayout rowBottom,
            @NonNull EmojiTextView valueText1,
            @NonNull EmojiTextView valueText2,
            @NonNull EmojiTextView valueText3,
            @NonNull EmojiTextView valueText4,
            @NonNull EmojiTextView valueText5,
            @NonNull EmojiTextView valueText6,
            @NonNull EmojiTextView valueText7,
            @NonNull EmojiTextView valueText8,
            @NonNull EmojiTextView valueText9,
            @NonNull EmojiTextView valueText10,
            @NonNull EmojiTextView valueText11,
            @NonNull EmojiTextView valueText12) {
        // Plain stores; bind has already null-checked every argument, which is what backs the
        // NonNull annotations on the fields.
        this.rowTop = rowTop;
        this.rowMiddle = rowMiddle;
        this.rowBottom = rowBottom;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
        this.valueText12 = valueText12;
    }

    /**
     * Order of checks: rowTop, tag1, tag2, tag3, rowMiddle, rowBottom, then the value texts in
     * numeric order. Each check is nested in the previous one, so nothing after the first absent
     * view is searched.
     */
    @NonNull
    public static CounterRowsBinding bind(@NonNull View rootView) {
        // Assigned right before each lookup, so at the throw it equals the ID of the first view
        // that came back null; if valueText7 is missing, id is R.id.valueText7 and valueText8
        // onward were never searched.
        int id;
        missingId:
        {
            id = R.id.rowTop;
            LinearLayout rowTop = ViewFinder.findChild(R.id.rowTop, rootView);
            if (rowTop != null) {
                // tag1..tag3 are required in the layout, but not kept as fields
                id = R.id.tag1;
                LinearLayout tag1 = ViewFinder.findChild(R.id.tag1, rootView);
                if (tag1 != null) {
                    id = R.id.tag2;
                    LinearLayout tag2 = ViewFinder.findChild(R.id.tag2, rootView);
                    if (tag2 != null) {
                        id = R.id.tag3;
                        LinearLayout tag3 = ViewFinder.findChild(R.id.tag3, rootView);
                        if (tag3 != null) {
                            id = R.id.rowMiddle;
                            LinearLayout rowMiddle = ViewFinder.findChild(R.id.rowMiddle, rootView);
                            if (rowMiddle != null) {
                                id = R.id.rowBottom;
                                LinearLayout rowBottom = ViewFinder.findChild(R.id.rowBottom, rootView);
                                if (rowBottom != null) {
                                    // From here the value texts are resolved one per nesting
                                    // level, each guarded by the previous null check.
                                    id = R.id.valueText1;
                                    EmojiTextView valueText1 = ViewFinder.findChild(R.id.valueText1, rootView);
                                    if (valueText1 != null) {
                                        id = R.id.valueText2;
                                        EmojiTextView valueText2 = ViewFinder.findChild(R.id.valueText2, rootView);
                                        if (valueText2 != null) {
                                            id = R.id.valueText3;
                                            EmojiTextView valueText3 = ViewFinder.findChild(R.id.valueText3, rootView);
                                            if (valueText3 != null) {
                                                id = R.id.valueText4;
                                                EmojiTextView valueText4 = ViewFinder.findChild(R.id.valueText4, rootView);
                                                if (valueText4 != null) {
                                                    id = R.id.subtitleText;
                                                    // id is set to R.id.subtitleText for this step, so a
                                                    // failure here names subtitleText in the message,
                                                    // not valueText5.
                                                    EmojiTextView valueText5 = ViewFinder.findChild(R.id.subtitleText, rootView);
                                                    if (valueText5 != null) {
                                                        id = R.id.valueText6;
                                                        EmojiTextView valueText6 = ViewFinder.findChild(R.id.valueText6, rootView);
                                                        if (valueText6 != null) {
                                                            id = R.id.valueText7;
                                                            EmojiTextView valueText7 = ViewFinder.findChild(R.id.valueText7, rootView);
                                                            if (valueText7 != null) {
                                                                id = R.id.valueText8;
                                                                EmojiTextView valueText8 = ViewFinder.findChild(R.id.valueText8, rootView);
                                                                if (valueText8 != null) {
                                                                    id = R.id.valueText9;
                                                                    EmojiTextView valueText9 = ViewFinder.findChild(R.id.valueText9, rootView);
                                                                    if (valueText9 != null) {
                                                                        id = R.id.valueText10;
                                                                        EmojiTextView valueText10 = ViewFinder.findChild(R.id.valueText10, rootView);
                                                                        if (valueText10 != null) {
                                                                            id = R.id.valueText11;
                                                                            EmojiTextView valueText11 = ViewFinder.findChild(R.id.valueText11, rootView);
                                                                            if (valueText11 != null) {
                                                                                id = R.id.valueText12;
                                                                                EmojiTextView valueText12 = ViewFinder.findChild(R.id.valueText12, rootView);
                                                                                // The cast below comes after the last lookup, so a
                                                                                // wrong root type only shows once all children
                                                                                // exist, and as ClassCastException instead of the
                                                                                // missing-view error.
                                                                                if (valueText12 != null) {
                                                                                    // the root must be a LinearLayout
                                                                                    LinearLayout root = (LinearLayout) rootView;
                                                                                    // Reached only when all eighteen lookups and the
                                                                                    // cast succeed; the tag locals and the cast root are
                                                                                    // discarded here.
                                                                                    return new CounterRowsBinding(
                                                                                            rowTop,
                                                                                            rowMiddle,
                                                                                            rowBottom,
                                                                                            valueText1,
                                                                                            valueText2,
                                                                                            valueText3,
                                                                                            valueText4,
                                                                                            valueText5,
                                                                                            valueText6,
                                                                                            valueText7,
                                                                                            valueText8,
                                                                                            valueText9,
                                                                                            valueText10,
                                                                                            valueText11,
                                                                                            valueText12);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of the recorded id, in the
        // package:type/entry form that Resources.getResourceName returns, and throws
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
