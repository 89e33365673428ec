package app.gift.ui2

/**
 * The gift sheet of the moment editor: the common gifts; a tap posts GiftSelect with the gift, which
 * MomentPublishFragment takes as the gift that unlocks the moment's media. Unlike the chat's gift list, opening
 * the sheet does not clear the gift already chosen.
 */
class GiftBottomFragment : GiftListFragment() {
    override fun postSelectEvent() {}
}
