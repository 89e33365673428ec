/*
 * Inflates the activity_report layout with no parent and gathers a header, six report-section
 * layouts, a frame, a tag container, an input field, a toolbar and four labels into one holder.
 * inflate runs twenty lookups in a fixed nested order. Five of them, linearLayout4, linearLayout5,
 * linearLayout6, textView17 and textView40, are presence checks whose results are dropped. The
 * toolbar is bound through ToolbarBinding once its container is found. The first null lookup sets
 * id and leads to one NullPointerException naming it, and the root is cast to RelativeLayout only
 * when all twenty succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;
import com.veldevio.sirius.ui.setting.layout.ReportGroupLayout;
import com.veldevio.sirius.ui.setting.layout.ReportMomentLayout;
import com.veldevio.sirius.ui.setting.layout.ReportPlotLayout;
import com.veldevio.sirius.ui.setting.layout.ReportSolreTixLayout;
import com.veldevio.sirius.ui.setting.layout.ReportLantaRiaLayout;
import com.veldevio.sirius.ui.setting.layout.ReportUserLayout;

import views.ViewFinder;

public final class ReportBinding {
    /**
     * This is the inflated tree itself, exposed through getRoot. It is not found by lookup but
     * obtained by casting rootView.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Found first; if it is missing, no other lookup runs and the message names headerLayout.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * All six Report*Layout children must be present in the one inflated tree, and inflate fails
     * if any is absent.
     */
    @NonNull
    public final ReportGroupLayout groupReport;

    /**
     * Checked fourth, between groupReport and the two unkept linear layouts.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ReportMomentLayout momentReport;

    @NonNull
    public final ReportPlotLayout plotReport;

    @NonNull
    public final ReportSolreTixLayout solreTixReport;

    @NonNull
    public final ReportLantaRiaLayout lantaRiaReport;

    /**
     * Looked up under the same R.id.tagContainer ID that TagBinding uses.
     */
    @NonNull
    public final TagContainerLayout tagContainer;

    /**
     * Filled from R.id.userLayout, so the failure message names userLayout rather than userReport.
     */
    @NonNull
    public final ReportUserLayout userReport;

    /**
     * Checked after the six report layouts and the tag container, just before the toolbar.
     */
    @NonNull
    public final MaxCountEditText inputText;

    /**
     * Holds a ToolbarBinding rather than a View, because the toolbar's children are resolved by
     * ToolbarBinding.bind during inflate.
     */
    @NonNull
    public final ToolbarBinding titleBar;

    /**
     * labelA is filled from R.id.textView16, while labelB, labelC and labelD come from IDs of the
     * same name.
     */
    @NonNull
    public final EmojiTextView labelA;

    @NonNull
    public final EmojiTextView labelB;

    @NonNull
    public final EmojiTextView labelC;

    @NonNull
    public final EmojiTextView labelD;

    /**
     * Four EmojiTextView parameters sit side by side, so swapping two at the call in inflate would
     * compile yet relabel the fields.
     */
    private ReportBinding(@NonNull RelativeLayout rootView,
                          @NonNull LinearLayout headerLayout,
                          @NonNull ReportGroupLayout groupReport,
                          @NonNull FrameLayout frameContainer,
                          @NonNull ReportMomentLayout momentReport,
                          @NonNull ReportPlotLayout plotReport,
                          @NonNull ReportSolreTixLayout solreTixReport,
                          @NonNull ReportLantaRiaLayout lantaRiaReport,
                          @NonNull TagContainerLayout tagContainer,
                          @NonNull ReportUserLayout userReport,
                          @NonNull MaxCountEditText inputText,
                          @NonNull ToolbarBinding titleBar,
                          @NonNull EmojiTextView labelA,
                          @NonNull EmojiTextView labelB,
                          @NonNull EmojiTextView labelC,
                          @NonNull EmojiTextView labelD) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.groupReport = groupReport;
        this.frameContainer = frameContainer;
        this.momentReport = momentReport;
        this.plotReport = plotReport;
        this.solreTixReport = solreTixReport;
        this.lantaRiaReport = lantaRiaReport;
        this.tagContainer = tagContainer;
        this.userReport = userReport;
        this.inputText = inputText;
        this.titleBar = titleBar;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's XML layout params unapplied, and nothing is attached;
        // the caller places getRoot in the hierarchy.
        View rootView = inflater.inflate(R.layout.activity_report, null, false);
        // Holds the ID of the first lookup that returns null, and is read only once the chain
        // falls through to the throw.
        int id;

        // Each cast follows a lookup whose result may be null. Casting null succeeds in Java, so
        // the null check after it is what detects absence, while a view of the wrong class throws
        // ClassCastException at the cast.
        LinearLayout headerLayout = ((LinearLayout) ViewFinder.findChildViewById(R.id.headerLayout, rootView));

        if (headerLayout != null) {
            // linearLayout4, like linearLayout5 and linearLayout6 below, must exist but is not
            // stored in the binding.
            LinearLayout linearLayout4 = ((LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout4, rootView));

            if (linearLayout4 != null) {
                ReportGroupLayout groupReport = (ReportGroupLayout) ViewFinder.findChildViewById(R.id.groupReport, rootView);

                if (groupReport != null) {
                    FrameLayout frameContainer = ((FrameLayout) ViewFinder.findChildViewById(R.id.frameContainer, rootView));

                    if (frameContainer != null) {
                        LinearLayout linearLayout5 = ((LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout5, rootView));

                        if (linearLayout5 != null) {
                            LinearLayout linearLayout6 = ((LinearLayout) ViewFinder.findChildViewById(R.id.linearLayout6, rootView));

                            if (linearLayout6 != null) {
                                ReportMomentLayout momentReport = ((ReportMomentLayout) ViewFinder.findChildViewById(R.id.momentReport, rootView));

                                if (momentReport != null) {
                                    // The report layouts are checked in the order moment, plot,
                                    // solreTix, lantaRia, then the tag container and userLayout.
                                    // Reordering them changes which ID is reported when several
                                    // are missing.
                                    ReportPlotLayout plotReport = ((ReportPlotLayout) ViewFinder.findChildViewById(R.id.plotReport, rootView));

                                    if (plotReport != null) {
                                        ReportSolreTixLayout solreTixReport = ((ReportSolreTixLayout) ViewFinder.findChildViewById(R.id.solreTixReport, rootView));

                                        if (solreTixReport != null) {
                                            ReportLantaRiaLayout lantaRiaReport = ((ReportLantaRiaLayout) ViewFinder.findChildViewById(R.id.lantaRiaReport, rootView));

                                            if (lantaRiaReport != null) {
                                                TagContainerLayout tagContainer = ((TagContainerLayout) ViewFinder.findChildViewById(R.id.tagContainer, rootView));

                                                if (tagContainer != null) {
                                                    ReportUserLayout userReport = ((ReportUserLayout) ViewFinder.findChildViewById(R.id.userLayout, rootView));

                                                    if (userReport != null) {
                                                        MaxCountEditText inputText = ((MaxCountEditText) ViewFinder.findChildViewById(R.id.inputText, rootView));

                                                        if (inputText != null) {
                                                            View titleBar = ViewFinder.findChildViewById(R.id.titleBar, rootView);

                                                            if (titleBar != null) {
                                                                // The toolbar is bound here, before textView16 is
                                                                // checked, so an exception from ToolbarBinding.bind
                                                                // surfaces ahead of any later missing label.
                                                                ToolbarBinding titleBarBinding = ToolbarBinding.bind(titleBar);
                                                                EmojiTextView textView16 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.textView16, rootView));

                                                                if (textView16 != null) {
                                                                    // textView17 and textView40 are required but dropped
                                                                    // after their null checks.
                                                                    EmojiTextView textView17 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.textView17, rootView));

                                                                    if (textView17 != null) {
                                                                        EmojiTextView labelB = ((EmojiTextView) ViewFinder.findChildViewById(R.id.labelB, rootView));

                                                                        if (labelB != null) {
                                                                            // labelB and labelC are bound by matching IDs, and
                                                                            // textView40 sits between labelC and labelD in the
                                                                            // check order.
                                                                            EmojiTextView labelC = ((EmojiTextView) ViewFinder.findChildViewById(R.id.labelC, rootView));

                                                                            if (labelC != null) {
                                                                                EmojiTextView textView40 = ((EmojiTextView) ViewFinder.findChildViewById(R.id.textView40, rootView));

                                                                                if (textView40 != null) {
                                                                                    EmojiTextView labelD = ((EmojiTextView) ViewFinder.findChildViewById(R.id.labelD, rootView));

                                                                                    // Only here is rootView cast to RelativeLayout, and
                                                                                    // textView16 is passed in the labelA slot.
                                                                                    if (labelD != null)
                                                                                        return new ReportBinding((RelativeLayout) rootView, headerLayout, groupReport, frameContainer, momentReport, plotReport, solreTixReport, lantaRiaReport, tagContainer, userReport, inputText, titleBarBinding, textView16, labelB, labelC, labelD);
                                                                                    else
                                                                                        id = R.id.labelD;
                                                                                } else
                                                                                    id = R.id.textView40;
                                                                            } else
                                                                                id = R.id.labelC;
                                                                        } else
                                                                            id = R.id.labelB;
                                                                    } else
                                                                        id = R.id.textView17;
                                                                } else
                                                                    id = R.id.textView16;
                                                            } else
                                                                id = R.id.titleBar;
                                                        } else
                                                            id = R.id.inputText;
                                                    } else
                                                        id = R.id.userLayout;
                                                } else
                                                    id = R.id.tagContainer;
                                            } else
                                                id = R.id.lantaRiaReport;
                                        } else
                                            id = R.id.solreTixReport;
                                    } else
                                        id = R.id.plotReport;
                                } else
                                    id = R.id.momentReport;
                            } else
                                id = R.id.linearLayout6;
                        } else
                            id = R.id.linearLayout5;
                    } else
                        id = R.id.frameContainer;
                } else
                    id = R.id.groupReport;
            } else
                id = R.id.linearLayout4;
        } else
            id = R.id.headerLayout;

        // For example, with every view through plotReport found and solreTixReport null, id is
        // R.id.solreTixReport and the message ends with that ID's entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
