package listener

import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo

/**
 * What a smart-entity (LantaRia) row asks the list screen to do with its entity.
 */
interface SmartEntityActionListener {
    /** The row was tapped: open the entity. */
    fun onEntityClick(lantaRia: LantaRiaVo)

    /** Delete was chosen for the entity. */
    fun onDelete(lantaRia: LantaRiaVo)

    /** Edit was chosen for the entity. */
    fun onEditEntity(lantaRia: LantaRiaVo)
}
