/*
 * RecyclerView holder that pushes a SolreTixVo into the solreTix view looked up through
 * SolreTixBinding. setListener only stores the listener, and bind hands it to the view each time.
 * Set it before bind for it to reach the view on that bind. Until it is set, the view receives
 * null.
 */
package app.plot.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SolreTixBinding;
import app.voice.AIVoiceActionListener;

import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo;

public final class SolreTixViewHolder2 extends RecyclerView.ViewHolder {
    private final SolreTixBinding binding;
    private AIVoiceActionListener listener;

    public SolreTixViewHolder2(View view) {
        super(view);
        this.binding = SolreTixBinding.bind(view);
    }

    public final void bind(SolreTixVo solreTixVo) {
        SolreTixBinding solreTixBinding = this.binding;
        // The listener goes in before the template, so it is already in place when the view takes
        // the new data.
        solreTixBinding.solreTix.setListener(this.listener);
        solreTixBinding.solreTix.setTemplate(solreTixVo);
    }

    public final void setListener(AIVoiceActionListener aIVoiceActionListener) {
        this.listener = aIVoiceActionListener;
    }
}
