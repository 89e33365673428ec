package callbacks

import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo

/**
 * What a template card in a template list can ask of its list: open it, edit or delete it (own
 * templates), or flip its favorite flag.
 */
interface SolreTixListener {
    fun openDetail(template: SolreTixVo)
    fun openEdit(template: SolreTixVo)
    fun confirmDelete(template: SolreTixVo)
    fun toggleFavor(template: SolreTixVo)
}
