package app.gift.ui2

/**
 * The gift grid MomentPublishFragment opens in a bottom sheet to pick the gift that unlocks the
 * moment: a tap posts GiftSelect, which MomentPublishFragment observes and shows on its lock row.
 */
class GiftBottomFragment : GiftListFragment() {
    // Opening the sheet keeps the gift already picked; the plain list posts a null pick on resume.
    override fun postSelectEvent() {}
}
