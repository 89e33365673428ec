package app.dispatch2

import com.veldevio.sirius.ui.solreTix.SolreTixRoleActivity

/**
 * The pick of the delete-role sheet that ActionClickListener2 opens on SolreTixRoleActivity: the
 * confirm label closes the role form without handing the role back; the cancel label (and anything
 * else) leaves the form as it is. kind is kept as the caller passes it (1).
 */
class ConfirmDialogListener(
    private val confirm: String,
    private val target: Any,
    private val cancel: String,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(picked: String) {
        if (picked == confirm) (target as SolreTixRoleActivity).finish()
    }
}
